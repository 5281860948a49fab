/*
 * Sets up RecyclerView lists on the register library's adapter. Every overload ends in the first
 * initAdapter, which installs the layout manager, creates a fresh RegisterAdapter, registers the
 * single holder class with a click handler and attaches the adapter. The other overloads only pick
 * the layout manager (vertical, grid, horizontal or flexbox) or take the Context as a receiver.
 */
package com.example.dypreferred.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.aracoix.register.RegisterOnClick
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Sets [recyclerView] up with [layoutManager] and a new RegisterAdapter serving [registerItem]'s
 * holder. A row click goes to [onItemClick] (view, position), else to the item's own RegisterOnClick.
 */
fun initAdapter(
    context: Context,
    recyclerView: RecyclerView,
    layoutManager: RecyclerView.LayoutManager,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter {
    recyclerView.layoutManager = layoutManager
    val adapter = RegisterAdapter()
    // A given onItemClick is wrapped in a RegisterOnClick and replaces the item's own handler.
    // registerItem.onClick is used only when onItemClick is null.
    adapter.register(registerItem.clazz, onItemClick?.let { RegisterOnClick(it) } ?: registerItem.onClick)
    adapter.registerTo(recyclerView)
    return adapter
}

/** A vertical list. */
@JvmName("initAdapterOf")
fun initAdapter(
    context: Context,
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initAdapter(context, recyclerView, LinearLayoutManager(context), registerItem, onItemClick)

/**
 * Receiver form of the vertical list. It needs no JvmName because the plain version above was
 * renamed to initAdapterOf.
 */
fun Context.initAdapter(
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initAdapter(this, recyclerView, LinearLayoutManager(this), registerItem, onItemClick)

/** The same, for callers that name the holder type: initAdapter<XViewHolder>(…). */
@JvmName("initAdapterTyped")
fun <T : BaseRegisterViewHolder<*, *>> Context.initAdapter(
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initAdapter(this, recyclerView, LinearLayoutManager(this), registerItem, onItemClick)

/** A grid of [spanCount] columns. */
fun initGridLayoutAdapter(
    context: Context,
    recyclerView: RecyclerView,
    spanCount: Int,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initAdapter(context, recyclerView, GridLayoutManager(context, spanCount), registerItem, onItemClick)

/**
 * Once compiled, this extension is a static function whose first parameter is the Context. That
 * gives it the same signature as initGridLayoutAdapter above, so JvmName keeps the two apart.
 */
@JvmName("initGridLayoutAdapterOf")
fun Context.initGridLayoutAdapter(
    recyclerView: RecyclerView,
    spanCount: Int,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initGridLayoutAdapter(this, recyclerView, spanCount, registerItem, onItemClick)

/** A horizontal list. */
fun initHorizontalAdapter(
    context: Context,
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initAdapter(
    context, recyclerView, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), registerItem, onItemClick
)

/**
 * Same JVM signature clash as the grid pair, here with the horizontal function.
 */
@JvmName("initHorizontalAdapterOf")
fun Context.initHorizontalAdapter(
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initHorizontalAdapter(this, recyclerView, registerItem, onItemClick)

/** Rows laid out left to right, wrapping onto new lines (FlexboxLayoutManager's defaults). */
fun initFlexboxAdapter(
    context: Context,
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initAdapter(context, recyclerView, FlexboxLayoutManager(context), registerItem, onItemClick)

/**
 * Same JVM signature clash, here with initFlexboxAdapter.
 */
@JvmName("initFlexboxAdapterOf")
fun Context.initFlexboxAdapter(
    recyclerView: RecyclerView,
    registerItem: RegisterItem,
    onItemClick: ((View, Int) -> Unit)? = null
): RegisterAdapter = initFlexboxAdapter(this, recyclerView, registerItem, onItemClick)
