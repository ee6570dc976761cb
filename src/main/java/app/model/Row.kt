/*
 * Row only wraps one RowSource, fixed when it is built.
 */
package app.model

import app.model.model.RowSource

class Row(val source: RowSource)
