/*
 * Scrolls a RecyclerView so that the item at a given adapter position ends up at the top edge. If
 * the item is attached, it scrolls by the child's offset; otherwise it runs a smooth scroller that
 * snaps the item to the start.
 */
package com.example.dypreferred.util

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 精确的滑动到某个位置
 */

fun moveToPosition(position: Int,mRecyclerView:RecyclerView) {
        //对recyclerView第一个出现的位置和最后出现的位置进行比较,从而判断滑动的方向
        //在屏幕上可见的第一个item的能被inflated的第一个position
        val firstItem  =mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        //在屏幕上可见的的最后一个Item被inflated的最后一个position
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount-1))
        if (position in firstItem..lastItem){
            // An attached item's child index is position minus firstItem; for example, firstItem 5
            // and position 8 give child 3. Scrolling by its top offset brings that row to the top.
            var top = mRecyclerView.getChildAt(position- firstItem).top
            mRecyclerView.smoothScrollBy(0,top)
        }else{
            // Outside the visible range, a smooth scroll snaps the item to the top edge.
            val scroller = object : LinearSmoothScroller(mRecyclerView.context) {
                // SNAP_TO_START gives the same final alignment as the in-range branch.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            scroller.targetPosition = position
            // Nothing scrolls when no layout manager is attached.
            mRecyclerView.layoutManager?.startSmoothScroll(scroller)
        }
}
