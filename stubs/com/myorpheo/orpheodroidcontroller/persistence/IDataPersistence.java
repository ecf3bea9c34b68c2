// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidcontroller.persistence;

import java.io.*;

/** Where a tour's downloaded files are read from. */
public interface IDataPersistence {
	InputStream open(String uri) throws IOException;
}
