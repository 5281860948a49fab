/*
 * Two bottom, full-width wheel pickers, one for sex and one for birthday, each passing the wheel
 * values to onPick on confirm and then closing; cancel only dismisses, and both use show for the
 * window setup.
 */
package com.example.dypreferred.ui.shoppingmember.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogPickBirthdayBinding
import com.example.dypreferred.databinding.DialogPickSexBinding

/**
 * 性别与生日选择: 确定 gives the picked sex (0 女, 1 男) or the picked year, month and day, and closes.
 */
object PersonInfoDialog {
    fun ShowSexPickDialog(context: Context, sex: Int, onPick: (Int) -> Unit) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = DialogPickSexBinding.inflate(LayoutInflater.from(context))
        binding.wheelView.minValue = 0
        binding.wheelView.maxValue = 1
        // Two labels for the range 0..1: index 0 is the girl string and 1 the boy string, so the
        // value returned is the index.
        binding.wheelView.displayedValues =
            arrayOf(context.getString(R.string.set_personal_sex_girl), context.getString(R.string.set_personal_sex_boy))
        // Opens on the caller's current sex code.
        binding.wheelView.value = sex
        binding.tvSexCancel.multiClickListener { dialog.dismiss() }
        binding.tvSexConfirm.multiClickListener {
            onPick(binding.wheelView.value)
            dialog.dismiss()
        }
        show(dialog, binding.root)
    }

    fun ShowBirthdayPickDialog(context: Context, birthday: String, onPick: (Int, Int, Int) -> Unit) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = DialogPickBirthdayBinding.inflate(LayoutInflater.from(context))
        val wheelView = binding.wheelView
        // A saved "yyyy-MM-dd" birthday is shown first; any other text leaves the wheels as they start.
        val date = birthday.split("-").mapNotNull { it.toIntOrNull() }
        if (date.size == 3) {
            wheelView.onWheelSelected(wheelView.yearWheelView, wheelView.yearWheelView.getPosition(date[0]))
            wheelView.onWheelSelected(wheelView.monthWheelView, wheelView.monthWheelView.getPosition(date[1]))
            wheelView.onWheelSelected(wheelView.dayWheelView, wheelView.dayWheelView.getPosition(date[2]))
        }
        binding.tvSexCancel.multiClickListener { dialog.dismiss() }
        binding.tvSexConfirm.multiClickListener {
            // Reads the wheels' selected values at confirm time, so any scrolling after the preset
            // above is what gets reported.
            onPick(wheelView.selectedYear, wheelView.selectedMonth, wheelView.selectedDay)
            dialog.dismiss()
        }
        show(dialog, binding.root)
    }

    /**
     * Shared by both pickers: the content view first, then bottom gravity and full-width layout on
     * the window, then show.
     */
    private fun show(dialog: Dialog, view: android.view.View) {
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
