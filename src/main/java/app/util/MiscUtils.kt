/*
 * Decodes a fixed set of HTML entities, numeric character references and bare u-codes such as
 * u0026 in a string, then folds a few spellings of the br tag into <br>. A single static method
 * does all the work by running literal regex replacements in a fixed order over the same string.
 * Each step sees the output of every earlier one, so that order decides the result. No state is
 * kept between calls, so callers need no setup or call order.
 */
package app.util

import java.util.regex.Pattern

/**
 * Text helpers of the app. Library members that once stood in this file are left out: no
 * app code calls them.
 */
class MiscUtils {
    companion object {

        /**
         * Returns a new string and leaves the argument as it is; empty input comes back empty.
         * Every pattern is compiled again on each call. Text that matches no listed spelling
         * passes through unchanged, so &nbsp; or &#65; stay as written.
         */
        @JvmStatic
        fun unescapeHtml(contentstring: String): String {
            // Replacements run in sequence, each on the result of the last, so order decides what
            // double-escaped input becomes. &amp;lt; turns into &lt; at the &amp; step and then
            // into < at the later &lt; step. &amp;quot; stays &quot; because quot was handled
            // before &amp;. Matching is case-sensitive, so only the listed spellings such as
            // &quot; and &QUOT; are decoded.
            var content: String = contentstring.replace(Pattern.compile("&quot;").toRegex(), "\"")
            // Variants with a space after the ampersand are decoded too, so "& quot;" yields a
            // double quote just as "&quot;" does.
            content = content.replace(Pattern.compile("& quot;").toRegex(), "\"")
            content = content.replace(Pattern.compile("&QUOT;").toRegex(), "\"")
            content = content.replace(Pattern.compile("& QUOT;").toRegex(), "\"")
            content = content.replace(Pattern.compile("&amp;").toRegex(), "&")
            content = content.replace(Pattern.compile("&AMP;").toRegex(), "&")
            content = content.replace(Pattern.compile("&lt;").toRegex(), "<")
            content = content.replace(Pattern.compile("&LT;").toRegex(), "<")
            content = content.replace(Pattern.compile("&gt;").toRegex(), ">")
            content = content.replace(Pattern.compile("&GT;").toRegex(), ">")
            // Each named symbol entity maps to one character; &ordm; and &ORDM; give the degree
            // sign, the same output as &deg;.
            content = content.replace(Pattern.compile("&reg;").toRegex(), "®")
            content = content.replace(Pattern.compile("&REG;").toRegex(), "®")
            content = content.replace(Pattern.compile("&deg;").toRegex(), "°")
            content = content.replace(Pattern.compile("&DEG;").toRegex(), "°")
            content = content.replace(Pattern.compile("&ordm;").toRegex(), "°")
            content = content.replace(Pattern.compile("&ORDM;").toRegex(), "°")
            // Accented letters are handled only in the spellings listed here: &eacute; and
            // &Eacute; keep their case, while &acirc; has one lower and two upper forms, both
            // upper forms giving Â.
            content = content.replace(Pattern.compile("&eacute;").toRegex(), "é")
            content = content.replace(Pattern.compile("&Eacute;").toRegex(), "É")
            content = content.replace(Pattern.compile("&acirc;").toRegex(), "â")
            content = content.replace(Pattern.compile("&Acirc;").toRegex(), "Â")
            content = content.replace(Pattern.compile("&ACIRC;").toRegex(), "Â")
            // Fraction entities decode to single-character glyphs here, unlike the bare u00bc
            // group further down, which writes digits and a slash.
            content = content.replace(Pattern.compile("&frac12;").toRegex(), "½")
            content = content.replace(Pattern.compile("&FRAC12;").toRegex(), "½")
            content = content.replace(Pattern.compile("&frac13;").toRegex(), "⅓")
            content = content.replace(Pattern.compile("&FRAC13;").toRegex(), "⅓")
            content = content.replace(Pattern.compile("&frac14;").toRegex(), "¼")
            content = content.replace(Pattern.compile("&FRAC14;").toRegex(), "¼")
            content = content.replace(Pattern.compile("&frac23;").toRegex(), "⅔")
            content = content.replace(Pattern.compile("&FRAC23;").toRegex(), "⅔")
            content = content.replace(Pattern.compile("&frac34;").toRegex(), "¾")
            content = content.replace(Pattern.compile("&FRAC34;").toRegex(), "¾")
            // Decimal references are covered only from &#32; to &#64; plus a few symbols after
            // that, so &#10; or &#65; are left as written.
            content = content.replace(Pattern.compile("&#32;").toRegex(), " ")
            content = content.replace(Pattern.compile("&#33;").toRegex(), "!")
            content = content.replace(Pattern.compile("&#34;").toRegex(), "\"")
            content = content.replace(Pattern.compile("&#35;").toRegex(), "#")
            // The replacement goes through Kotlin's Regex.replace, where $ starts a group
            // reference, so it is escaped with a backslash to put a literal dollar sign into the
            // text.
            content = content.replace(Pattern.compile("&#36;").toRegex(), "\\$")
            content = content.replace(Pattern.compile("&#37;").toRegex(), "%")
            // This runs after the &lt; and &gt; steps, so &#38;lt; ends as &lt;: the &#38; turns
            // into & but no later step decodes &lt; again.
            content = content.replace(Pattern.compile("&#38;").toRegex(), "&")
            content = content.replace(Pattern.compile("&#39;").toRegex(), "'")
            content = content.replace(Pattern.compile("&#40;").toRegex(), "(")
            content = content.replace(Pattern.compile("&#41;").toRegex(), ")")
            content = content.replace(Pattern.compile("&#42;").toRegex(), "*")
            content = content.replace(Pattern.compile("&#43;").toRegex(), "+")
            content = content.replace(Pattern.compile("&#44;").toRegex(), ",")
            content = content.replace(Pattern.compile("&#45;").toRegex(), "-")
            content = content.replace(Pattern.compile("&#46;").toRegex(), ".")
            content = content.replace(Pattern.compile("&#47;").toRegex(), "/")
            content = content.replace(Pattern.compile("&#48;").toRegex(), "0")
            content = content.replace(Pattern.compile("&#49;").toRegex(), "1")
            content = content.replace(Pattern.compile("&#50;").toRegex(), "2")
            content = content.replace(Pattern.compile("&#51;").toRegex(), "3")
            content = content.replace(Pattern.compile("&#52;").toRegex(), "4")
            content = content.replace(Pattern.compile("&#53;").toRegex(), "5")
            content = content.replace(Pattern.compile("&#54;").toRegex(), "6")
            content = content.replace(Pattern.compile("&#55;").toRegex(), "7")
            content = content.replace(Pattern.compile("&#56;").toRegex(), "8")
            content = content.replace(Pattern.compile("&#57;").toRegex(), "9")
            content = content.replace(Pattern.compile("&#58;").toRegex(), ":")
            content = content.replace(Pattern.compile("&#59;").toRegex(), ";")
            content = content.replace(Pattern.compile("&#60;").toRegex(), "<")
            content = content.replace(Pattern.compile("&#61;").toRegex(), "=")
            content = content.replace(Pattern.compile("&#62;").toRegex(), ">")
            content = content.replace(Pattern.compile("&#63;").toRegex(), "?")
            content = content.replace(Pattern.compile("&#64;").toRegex(), "@")
            content = content.replace(Pattern.compile("&#174;").toRegex(), "®")
            content = content.replace(Pattern.compile("&#176;").toRegex(), "°")
            content = content.replace(Pattern.compile("&#188;").toRegex(), "¼")
            content = content.replace(Pattern.compile("&#189;").toRegex(), "½")
            content = content.replace(Pattern.compile("&#190;").toRegex(), "¾")
            // Hex references match only the exact case pairs listed: &#xbc; and &#XBC; both give
            // ¼, but the mixed form &#xBC; is left unchanged.
            content = content.replace(Pattern.compile("&#xbc;").toRegex(), "¼")
            content = content.replace(Pattern.compile("&#XBC;").toRegex(), "¼")
            content = content.replace(Pattern.compile("&#xbd;").toRegex(), "½")
            content = content.replace(Pattern.compile("&#XBD;").toRegex(), "½")
            content = content.replace(Pattern.compile("&#xbe;").toRegex(), "¾")
            content = content.replace(Pattern.compile("&#XBE;").toRegex(), "¾")
            content = content.replace(Pattern.compile("&#8531;").toRegex(), "⅓")
            content = content.replace(Pattern.compile("&#8532;").toRegex(), "⅔")
            content = content.replace(Pattern.compile("&#xBA;").toRegex(), "°")
            content = content.replace(Pattern.compile("&#xb0;").toRegex(), "°")
            content = content.replace(Pattern.compile("&#xB0;").toRegex(), "°")
            content = content.replace(Pattern.compile("u0026").toRegex(), "&")
            content = content.replace(Pattern.compile("u0027").toRegex(), "'")
            // Fractions in this group become plain text: u00bc gives the three characters 1/4.
            content = content.replace(Pattern.compile("u00bc").toRegex(), "1/4")
            content = content.replace(Pattern.compile("u00be").toRegex(), "3/4")
            content = content.replace(Pattern.compile("u00bd").toRegex(), "1/2")
            content = content.replace(Pattern.compile("u2154").toRegex(), "2/3")
            content = content.replace(Pattern.compile("u2153").toRegex(), "1/3")
            content = content.replace(Pattern.compile("u2022").toRegex(), "•")
            content = content.replace(Pattern.compile("u00ae").toRegex(), "®")
            content = content.replace(Pattern.compile("u2013").toRegex(), "-")
            content = content.replace(Pattern.compile("u00e9").toRegex(), "é")
            content = content.replace(Pattern.compile("u00e8").toRegex(), "è")
            content = content.replace(Pattern.compile("u2013").toRegex(), "-")
            content = content.replace(Pattern.compile("u2013").toRegex(), "-")
            // The br steps run last, so tags that came from decoded entities are folded too:
            // &lt;BR&gt; becomes <BR> at the &lt; and &gt; steps and then <br> here. Only these
            // exact spellings are folded; <br/> or <BR/> pass unchanged.
            content = content.replace(Pattern.compile("<br >").toRegex(), "<br>")
            content = content.replace(Pattern.compile("< br>").toRegex(), "<br>")
            content = content.replace(Pattern.compile("<BR>").toRegex(), "<br>")
            content = content.replace(Pattern.compile("<BR >").toRegex(), "<br>")
            content = content.replace(Pattern.compile("< BR>").toRegex(), "<br>")
            return content
        }
    }
}
