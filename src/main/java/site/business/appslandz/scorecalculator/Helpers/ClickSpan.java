/*
 * Adapts ClickableSpan to a no-argument callback: tapping the spanned text calls the listener, and
 * a null listener makes taps do nothing.
 */
package site.business.appslandz.scorecalculator.Helpers;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {

    private OnClickListener mListener;

    public ClickSpan(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) mListener.onClick();
    }
}
