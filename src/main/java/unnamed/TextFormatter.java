/*
 * Builds styled and formatted text for TextViews: size, color and strikethrough spans, number
 * rounding and scaling, and manual line wrapping. setWrappedText strips markup with stripMarkup,
 * breaks lines by character widths measured with the view's Paint, and sets the result.
 * formatTwoDecimals and formatNonNegative round with BigDecimal, then pass the double to
 * formatNumber, which may drop the fraction. Regexes and format strings come from StringDecoder on
 * each call.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {

    /**
     * Adds the span only when the text has at least two characters: "A" comes back unstyled, while
     * "AB" gets the size over 0 to 2.
     */
    public static SpannableStringBuilder sizedText(CharSequence charSequence, int size){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(charSequence));
        if(builder.length() > 1){
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
            builder.setSpan(absoluteSizeSpan, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The length test is on the joined text, so "1" plus "" stays plain; otherwise "12" plus "px"
     * gets size1 over 0 to 2 and size2 over 2 to 4.
     */
    public static SpannableStringBuilder twoSizedText(CharSequence charSequence, int size1, CharSequence charSequence2, int size2){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(charSequence)).append(SpannableString.valueOf(charSequence2));
        if(builder.length() > 1){
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(size2);
            builder.setSpan(absoluteSizeSpan, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(absoluteSizeSpan2, charSequence.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Compiles the decoded regex on each call and uses matches, so the whole source must match,
     * not just part of it.
     */
    public static boolean matchesPattern(String source) {
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(source).matches();
    }

    public static void setWrappedText(TextView textView, String text, int width) {
        String newText = stripMarkup(text);
        Paint textPaint = textView.getPaint();
        // A width of 0 means the view measures itself: the text is set, the view is measured with
        // UNSPECIFIED specs, and both paddings are subtracted from the measured width.
        if (0 == width) {
            textView.setText(text);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, h);
            width = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }

        // With no usable width, the original text is set without markup stripping.
        if (width <= 0) {
            textView.setText(text);
            return;
        }
        // Drops carriage returns, then splits the stripped text into lines; a newline is appended
        // after every line, and the last one may be removed below.
        String[] lines = newText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String line : lines) {
            if (textPaint.measureText(line) <= (float) width) {
                sbNewText.append(line);
            } else {
                // Each character is measured alone and the widths are summed, ignoring kerning.
                // With width 100 and every character 30 wide, a, b and c reach 90; d would make
                // 120, so d starts a new line, giving "abc\nd".
                float lineWidth = 0.0F;
                for (int i = 0; i != line.length(); ++i) {
                    char c = line.charAt(i);
                    float len = textPaint.measureText(String.valueOf(c));
                    lineWidth += len;

                    if (lineWidth <= (float) width) {
                        sbNewText.append(c);
                    } else {
                        // break the line and retry the same character on the next one
                        sbNewText.append("\n");
                        --i;
                        lineWidth = 0.0F;
                    }
                }
            }

            sbNewText.append("\n");
        }

        // Removes the newline appended after the last line unless the stripped text ended with
        // one; empty text leaves an empty result.
        if (!newText.endsWith("\n"))
            sbNewText.deleteCharAt(sbNewText.length() - 1);

        textView.setText(sbNewText.toString());
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 1.005, stored just below that,
     * rounds HALF_UP to 1.00 and reaches formatNumber as 1.0.
     */
    public static CharSequence formatTwoDecimals(double value) {
        return formatNumber(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * When the text of the double ends with the decoded suffix, the int cast is returned instead;
     * the cast drops the fraction and clamps values outside the int range.
     */
    public static String formatNumber(double a) {
        String aString = String.valueOf(a);
        String need = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (aString.endsWith(need)) {
            return String.valueOf((int) a);
        } else {
            return aString;
        }
    }

    /**
     * Values below 10000, including negatives, come back unchanged; larger ones are divided by
     * 10000 (25000 gives 2.5) and formatted with the decoded pattern. Input that does not parse as
     * an int, including null, yields an empty string.
     */
    public static String formatTenThousand(String s) {
        String result = "";
        try {
            int count = Integer.parseInt(s);
            if (count >= 10000) {
                double doubleCount = count / 10000d;
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleCount);
            } else {
                result = s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Strikes through only the second part, from text.length() to the end; "ab" plus "cd" strikes
     * indices 2 to 4. A joined length under two comes back plain.
     */
    public static CharSequence strikethroughConcat(CharSequence text, CharSequence charSequence) {
        CharSequence charSequence1 = "" + text + charSequence;
        if (charSequence1.length() > 1) {
            SpannableString spannableString = new SpannableString(charSequence1);
            spannableString.setSpan(new StrikethroughSpan(), text.length(), charSequence1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return charSequence1;
    }

    /**
     * splitPoint must lie between 0 and the length, since setSpan rejects ranges outside the text;
     * color covers the part before it, and color2 covers the rest.
     */
    public static SpannableStringBuilder colorSplit(CharSequence charSequence, int splitPoint, int color, int color2) {
        SpannableStringBuilder style = SpannableStringBuilder.valueOf(charSequence);
        if (charSequence.length() > 1) {
            ForegroundColorSpan coloredSpan = new ForegroundColorSpan(color);
            ForegroundColorSpan coloredSpan2 = new ForegroundColorSpan(color2);
            style.setSpan(coloredSpan, 0, splitPoint,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(coloredSpan2, splitPoint, charSequence.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }

    /**
     * The tiers are tested from the top: 1234567 is divided by a million, giving 1.234567; 56000
     * is divided by ten thousand with its own pattern, giving 5.6; smaller values return the
     * input; unparsable input gives an empty string.
     */
    public static String formatCount(String s) {
        String result = "";
        try {
            int count = Integer.parseInt(s);
            if (count >= 1000000) {
                double doubleCount = count / 1000000d;
                result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleCount);
            } else {
                if (count >= 10000) {
                    double doubleCount = count / 10000d;
                    result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleCount);
                } else {
                    result = s;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Four decoded replacements run in order, each on the previous output, so reordering them can
     * change what later patterns see; then every match of a fifth pattern is deleted and the
     * result is trimmed.
     */
    public static String stripMarkup(String text) {
        String string = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).
                replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).
                replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).
                replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(string);
        return m.replaceAll("").trim();
    }


    /**
     * Passes a width of 0 so that setWrappedText measures the view itself.
     */
    public static void setWrappedTextAuto(TextView view, String string) {
        setWrappedText(view, string, 0);
    }

    /**
     * value > 0 is false for negatives, zero and NaN, so all of these become 0 before reaching
     * BigDecimal, which rejects NaN; positive infinity still reaches it.
     */
    public static CharSequence formatNonNegative(double value) {
        return formatNumber(new BigDecimal(value > 0 ? value : 0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}
