/*
 * A TextView showing an agreement notice with a check icon in front and two blue tappable titles.
 * The constructor reads two icon ids, builds the spans, installs MyLinkedMovementMethod and draws
 * the unchecked icon. Click listeners go to the movement method, so a tap on the view toggles
 * checked. Each change of checked swaps the image over the leading placeholder.
 */
package com.example.dypreferred.ui.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.BitmapUtil
import com.example.baseui.util.helper.MyLinkedMovementMethod
import com.example.baseui.util.util.DensityUtils
import com.example.dypreferred.R

class PactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Kept as a field so updateCheckIcon can re-span the same text and set it again.
     */
    val spanBuilder = SpannableStringBuilder()
    val icPactSelected: Int
    val icPactUnselected: Int
    /**
     * Declared before init because init calls setOnClickListener, which uses it.
     */
    val myLinkedMovementMethod: MyLinkedMovementMethod = MyLinkedMovementMethod()
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PactView)
        // Indices 0 and 1 of the PactView styleable, falling back to ic_show and login_hide.
        icPactSelected = array.getResourceId(0, R.mipmap.ic_show)
        icPactUnselected = array.getResourceId(1, R.mipmap.login_hide)

        array.recycle()
        // Any exception while building the text is caught and ignored.
        try {
            spanBuilder.append("<image> 未注册广场会员的手机号，登录时将自动注册；且您注册/ 登录，代表您已同意 《用户协议》、《隐私政策》")
            spanBuilder.setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    widget.avoidHintColor()
                }
                override fun updateDrawState(ds: TextPaint) {
                    // Overriding without calling super drops the default underline and keeps only
                    // the link color.
                    ds.color = ds.linkColor
                }
            }, spanBuilder.indexOf("《隐私政策》"), spanBuilder.indexOf("《隐私政策》")+6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The fixed color sits on the same range, so the title shows #2E9AE2 over the paint
            // color.
            spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#2E9AE2")), spanBuilder.indexOf("《隐私政策》"), spanBuilder.indexOf("《隐私政策》")+6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spanBuilder.setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    widget.avoidHintColor()
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                }
            }, spanBuilder.indexOf("《用户协议》"), spanBuilder.indexOf("《用户协议》")+6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#2E9AE2")), spanBuilder.indexOf("《用户协议》"), spanBuilder.indexOf("《用户协议》")+6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            movementMethod = myLinkedMovementMethod
            setText(spanBuilder)

            // The "<image>" placeholder is 7 characters, which matches the 0–7 range that
            // updateCheckIcon covers.
            updateCheckIcon()
            setOnClickListener {
                toggleCheck()
            }
        }catch (ignore:Exception){

        }

    }
    override fun setOnClickListener(l: OnClickListener?) {
        myLinkedMovementMethod.setViewClickListener(l)
    }
    /**
     * This initializer runs after init and writes the field without the setter, so the icon drawn
     * in init stays.
     */
    var checked  = false
        set(value) {
            field = value
            updateCheckIcon()
        }

    fun toggleCheck() {
        checked = !checked
    }

    private fun updateCheckIcon(){
        // Decode or scale failures are dropped and the previous icon stays.
        runCatching {
            val icon= if(checked) icPactSelected else icPactUnselected
            // Decodes the full resource on each change, then scales it to a 12×12 dp square.
            val bit3 = BitmapFactory.decodeResource(resources, icon )
            val drawable = BitmapUtil.imageScale(bit3,
                DensityUtils.dp2px(BaseApplication.getApp(), 12f),
                DensityUtils.dp2px(BaseApplication.getApp(), 12f)
            ).let {
                CenteredImageSpan(context, it)
            }
            spanBuilder.setSpan(drawable, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Setting the builder again makes the view show the new span.
            setText(spanBuilder)
        }
    }
    private fun View.avoidHintColor() {
        // A transparent highlight hides the tint a TextView leaves on a tapped link.
        if (this is TextView) this.highlightColor = Color.TRANSPARENT
    }
    companion object{
        private const val TAG = "PactView"
    }
}
