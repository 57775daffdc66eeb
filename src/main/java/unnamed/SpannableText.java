package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Spannable text that isSpannedSequence recognises.
 */
public final class SpannableText
extends SpannableStringBuilder
{
}
