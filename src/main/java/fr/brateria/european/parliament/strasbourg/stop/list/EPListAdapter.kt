/*
 * Supplies the base list adapter with the EP holder factory, so its rows are built as the EP
 * left-aligned or full-width holders.
 */
package fr.brateria.european.parliament.strasbourg.stop.list

import android.content.Context

import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence
import com.myorpheo.orpheodroidui.stop.list.ListAdapter

class EPListAdapter(context: Context, dataPersistence: IDataPersistence?)
    : ListAdapter(context, dataPersistence) {

    init {
        itemHolderFactory = EPListItemHolderFactory()
    }

}
