/*
 * Narrows TypeDelegate to the plain RecyclerView.ViewHolder, so subclasses choose only the item
 * type.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseTypeDelegate<T> : TypeDelegate<T, RecyclerView.ViewHolder>()
