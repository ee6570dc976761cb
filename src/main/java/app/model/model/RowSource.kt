/*
 * RowSource is an empty class with no state or members.
 */
package app.model.model

class RowSource
