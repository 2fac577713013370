/*
 * Static utilities for screens. One makes a substring of a TextView clickable by attaching a
 * ClickSpan to it. Others check email and password input, and one turns a list into an array of
 * its toString values.
 */
package site.business.appslandz.scorecalculator.Helpers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Pattern;

public class Helper {

    //clickspan codes
    public static void clickify(TextView view, final String clickableText,
                                final ClickSpan.OnClickListener listener) {
        CharSequence text = view.getText();
        String string = text.toString();
        ClickSpan span = new ClickSpan(listener);

        // Only the first occurrence of the text is used. For example, in "Already have account?
        // Login" with "Login", start is 22 and end is 27. A missing match returns before any span
        // is set.
        int start = string.indexOf(clickableText);
        int end = start + clickableText.length();
        if (start == -1) return;

        // Spannable text can take the span in place. Other text is copied into a SpannableString,
        // which must then be set back on the view.
        if (text instanceof Spannable) {
            ((Spannable)text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        MovementMethod m = view.getMovementMethod();
        // Spans only receive taps when the view has a LinkMovementMethod, so one is installed if
        // it is missing.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    //patterns validation codes
    public static boolean isValidEmail(String target)
    {
        // Null or empty input returns false before the pattern runs.
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public static boolean isValidPassword(String target)
    {
        // This accepts any 6 to 20 characters except line breaks. For example, "abc12" (5
        // characters) fails and "abc123" passes.
        Pattern passwordPattern = Pattern.compile("(.{6,20})");
        return (passwordPattern.matcher(target).matches());
    }


    public static <T> String[] listToArray(List<T> list){

        int length = list.size();
        String[] names = new String[length];

        for (int i = 0; i < length; i++)
            names[i] = list.get(i).toString(); //ArrayList to Array Conversion

        return names;

    }

}
