// Local stand-in for BGAQRCode's cn.bingoogolapple.qrcode.zxing.ZXingView (no registry serves the API
// the app uses): the zxing-backed QRCodeView that layouts place; see QRCodeView.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
