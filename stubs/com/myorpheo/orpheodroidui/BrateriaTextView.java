// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BrateriaTextView extends AppCompatTextView {
	public BrateriaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
