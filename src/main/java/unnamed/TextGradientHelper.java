/*
 * Styles TextView text: one method marks regex matches through HTML, and the other paints the
 * glyphs with a two-color vertical gradient.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

public class TextGradientHelper {
    public static String placeholderText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static void applyHtmlHighlight(String regexStr, String targetStr, TextView textView) {
        // Wraps every match of regexStr in HTML markup before rendering
        String highlightReplacement = StringDecoder.decode(new byte[]{},
                new byte[]{})
                + placeholderText
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + regexStr
                + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Each match gets the same replacement, holding regexStr itself, not the matched text; a $
        // or backslash in regexStr is read by replaceAll as a group reference or escape.
        String highlighted = targetStr.replaceAll(regexStr, highlightReplacement);
        textView.setText(Html.fromHtml(highlighted));
    }

    public static void applyGradient(TextView textView, String startColor, String endColor) {
        // The gradient runs from y 0 down to the text size in pixels, and CLAMP repeats the end
        // colors past it; parseColor throws IllegalArgumentException on an unparsable color.
        Shader textShader = new LinearGradient(0, 0, 0,
                textView.getPaint().getTextSize(),
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
        textView.invalidate();
    }
}
