package app.util

import android.text.TextUtils
import app.ui.render.Assertions
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzags
import auth.AuthCredential
import auth.EmailAuthCredential
import auth.FacebookAuthCredential
import auth.GithubAuthCredential
import auth.OAuthCredential
import auth.PlayGamesAuthCredential
import auth.TwitterAuthCredential
import names.FqName
import enums.EnumEntries2
import json.JsonInstance
import lifecycle.LifecycleObserver
import lifecycle.LifecycleOwner
import jsonio.CompactJsonWriter
import jsonio.JsonWriteBuffer
import jsonio.PrettyJsonWriter
import java.util.ArrayList
import java.util.regex.Pattern
import collection.IntList
import checks.Assert
import layout.AlignmentLine
import layout.HorizontalAlignmentLine
import node.LayoutNode
import reflection.AnnotationClassMapper
import reflection.AnnotationWrapper

class MiscUtils : LifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        owner.onStart()
    }

    companion object {

        @JvmStatic
        fun createJsonWriter(json: JsonInstance, output: JsonWriteBuffer, buf: CharArray): CompactJsonWriter {
            // The pretty writer is returned through the compact type. Either writer writes into
            // the given output and shares buf.
            return if (!json.configuration.prettyPrint) {
                CompactJsonWriter(output, buf)
            } else {
                PrettyJsonWriter(output, buf)
            }
        }

        @JvmStatic
        fun calculateAlignmentLine(layoutNode: LayoutNode, alignmentLine: AlignmentLine): Int {
            val child: LayoutNode? = layoutNode.child
            if (child == null) {
                Assert.fail("Child of ${layoutNode} cannot be null when calculating alignment line")
            }
            return if (layoutNode.measureResult.alignmentLines.containsKey(alignmentLine)) {
                // A cached entry wins. A key mapped to null yields Int.MIN_VALUE, the same result
                // as a line the child does not define.
                layoutNode.measureResult.alignmentLines[alignmentLine] ?: Int.MIN_VALUE
            } else {
                val linePosition = child!!.getAlignmentPosition(alignmentLine)
                // Int.MIN_VALUE marks a line the child does not define and is passed through with
                // no offset added.
                if (linePosition != Int.MIN_VALUE) {
                    // Both flags are raised only around the replace() call and lowered right after
                    // it.
                    child.isShallowPlacing = true
                    layoutNode.isPlacingForAlignment = true
                    layoutNode.replace()
                    child.isShallowPlacing = false
                    layoutNode.isPlacingForAlignment = false
                    // The position packs x into the high 32 bits and y into the low 32 bits.
                    val linePlusOffset: Int = if (alignmentLine is HorizontalAlignmentLine) {
                        // A horizontal line is a y value, so the low half is added. With position
                        // (10 shl 32) or 20 this adds 20, while a vertical line would add 10.
                        linePosition + (child.position and 0xffffffffL).toInt()
                    } else {
                        linePosition + (child.position shr 32).toInt()
                    }
                    linePlusOffset
                } else {
                    Int.MIN_VALUE
                }
            }
        }

        // Adds the value to the max-heap unless it already sits at the first or last slot.
        @JvmStatic
        public fun insertIntoHeap(heap: IntList, value: Int): kotlin.Unit {
            // Only the root and the last slot are checked, so a value equal to an interior element
            // is still added. Inserting 5 into [9,5,3] gives a second 5. An empty heap always
            // accepts the value.
            if (heap.size == 0 || (heap.get(0) != value && heap.get(heap.size - 1) != value)) {
                var pos: Int = heap.size
                heap.add(value)
                while (pos > 0) {
                    // The parent of slot pos is (pos+1)/2-1. For example, slot 4 has parent 1 and
                    // slot 2 has parent 0.
                    val index: Int = (pos + 1 ushr 1) - 1
                    val parentVal: Int = heap.get(index)
                    if (value <= parentVal) {
                        break
                    }

                    // Parents smaller than value move down into the hole. Value itself is written
                    // once, at the final slot after the loop.
                    heap.set(pos, parentVal)
                    pos = index
                }

                heap.set(pos, value)
            }
        }

        @JvmStatic
        fun <E : Enum<E>> toEnumEntries(values: Array<E>): EnumEntries2<E> {
            return EnumEntries2(values)
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, expectedFqName: FqName): AnnotationWrapper? {
            // Returns the first annotation whose class maps to the given name. The result is null
            // when none match or the array is empty.
            val annotation: Annotation? = annotations.firstOrNull {
                AnnotationClassMapper.classIdOf(it.annotationClass.java).asFqName() == expectedFqName
            }
            return annotation?.let { AnnotationWrapper(it) }
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<AnnotationWrapper> {
            return annotations.map { AnnotationWrapper(it) } as ArrayList<AnnotationWrapper>
        }

        @JvmStatic
        fun unescapeHtml(contentstring: String): String {
            // Replacements run in sequence, each on the result of the last, so order decides what
            // double-escaped input becomes. &amp;lt; turns into &lt; at the &amp; step and then
            // into < at the later &lt; step. &amp;quot; stays &quot; because quot was handled
            // before &amp;. Matching is case-sensitive, so only the listed spellings such as
            // &quot; and &QUOT; are decoded.
            var content: String = contentstring.replace(Pattern.compile("&quot;").toRegex(), "\"")
            content = content.replace(Pattern.compile("& quot;").toRegex(), "\"")
            content = content.replace(Pattern.compile("&QUOT;").toRegex(), "\"")
            content = content.replace(Pattern.compile("& QUOT;").toRegex(), "\"")
            content = content.replace(Pattern.compile("&amp;").toRegex(), "&")
            content = content.replace(Pattern.compile("&AMP;").toRegex(), "&")
            content = content.replace(Pattern.compile("&lt;").toRegex(), "<")
            content = content.replace(Pattern.compile("&LT;").toRegex(), "<")
            content = content.replace(Pattern.compile("&gt;").toRegex(), ">")
            content = content.replace(Pattern.compile("&GT;").toRegex(), ">")
            content = content.replace(Pattern.compile("&reg;").toRegex(), "®")
            content = content.replace(Pattern.compile("&REG;").toRegex(), "®")
            content = content.replace(Pattern.compile("&deg;").toRegex(), "°")
            content = content.replace(Pattern.compile("&DEG;").toRegex(), "°")
            content = content.replace(Pattern.compile("&ordm;").toRegex(), "°")
            content = content.replace(Pattern.compile("&ORDM;").toRegex(), "°")
            content = content.replace(Pattern.compile("&eacute;").toRegex(), "é")
            content = content.replace(Pattern.compile("&Eacute;").toRegex(), "É")
            content = content.replace(Pattern.compile("&acirc;").toRegex(), "â")
            content = content.replace(Pattern.compile("&Acirc;").toRegex(), "Â")
            content = content.replace(Pattern.compile("&ACIRC;").toRegex(), "Â")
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
            content = content.replace(Pattern.compile("&#32;").toRegex(), " ")
            content = content.replace(Pattern.compile("&#33;").toRegex(), "!")
            content = content.replace(Pattern.compile("&#34;").toRegex(), "\"")
            content = content.replace(Pattern.compile("&#35;").toRegex(), "#")
            // $ is special in a regex replacement string, so it is escaped to insert a literal
            // dollar sign.
            content = content.replace(Pattern.compile("&#36;").toRegex(), "\\$")
            content = content.replace(Pattern.compile("&#37;").toRegex(), "%")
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
            content = content.replace(Pattern.compile("&#174;").toRegex(), " ")
            content = content.replace(Pattern.compile("&#176;").toRegex(), "°")
            content = content.replace(Pattern.compile("&#188;").toRegex(), "¼")
            content = content.replace(Pattern.compile("&#189;").toRegex(), "½")
            content = content.replace(Pattern.compile("&#190;").toRegex(), "¾")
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
            // These patterns match the bare text without a backslash. A backslash before u0026 is
            // left in the output, and the same six characters inside any other text are replaced
            // too.
            content = content.replace(Pattern.compile("u0026").toRegex(), "&")
            content = content.replace(Pattern.compile("u0027").toRegex(), "'")
            // Fractions here become ASCII text such as 1/4, unlike the entity forms above, which
            // become single glyphs.
            content = content.replace(Pattern.compile("u00bc").toRegex(), "1/4")
            content = content.replace(Pattern.compile("u00be").toRegex(), "3/4")
            content = content.replace(Pattern.compile("u00bd").toRegex(), "1/2")
            content = content.replace(Pattern.compile("u2154").toRegex(), "2/3")
            content = content.replace(Pattern.compile("u2153").toRegex(), "1/3")
            content = content.replace(Pattern.compile("u2022").toRegex(), "•")
            content = content.replace(Pattern.compile("u00ae").toRegex(), "®")
            content = content.replace(Pattern.compile("u2013").toRegex(), "-")
            content = content.replace(Pattern.compile("u00e9").toRegex(), "é")
            content = content.replace(Pattern.compile("u00e8").toRegex(), "é")
            content = content.replace(Pattern.compile("u2013").toRegex(), "-")
            content = content.replace(Pattern.compile("u2013").toRegex(), "-")
            // Only the listed spacings and cases of the break tag are folded to <br>.
            content = content.replace(Pattern.compile("<br >").toRegex(), "<br>")
            content = content.replace(Pattern.compile("< br>").toRegex(), "<br>")
            content = content.replace(Pattern.compile("<BR>").toRegex(), "<br>")
            content = content.replace(Pattern.compile("<BR >").toRegex(), "<br>")
            content = content.replace(Pattern.compile("< BR>").toRegex(), "<br>")
            return content
        }

        @JvmStatic
        fun isEmptyList(listSource: ListSource): Boolean {
            // True only when itemCount() is exactly zero.
            return listSource.itemCount() == 0
        }

        @JvmStatic
        fun normalizePath(path: String?): String {
            // Null and empty input both give an empty string.
            if (path == null || TextUtils.isEmpty(path)) return ""
            // Only paths with a leading or trailing slash or a double slash are rebuilt. "/a//b/"
            // becomes "a/b" and "///" becomes empty, while "a/b" comes back unchanged.
            if (path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
                val builder: StringBuilder = StringBuilder()
                for (component in path.split("/")) {
                    if (!TextUtils.isEmpty(component)) {
                        if (builder.length > 0) {
                            builder.append("/").append(component)
                        } else {
                            builder.append(component)
                        }
                    }
                }
                return builder.toString()
            } else {
                return path
            }
        }

        // Removes every occurrence of the root value from the heap and returns that value.
        @JvmStatic
        fun popHeapMin(heap: IntList): Int {
            val lastSize = heap.size
            val minValue: Int = heap.get(0)
            // Because of the equality test, one call on [7,7,3] removes both 7s and leaves [3].
            // The sift below keeps the largest value at the root.
            while (heap.size != 0 && heap.get(0) == minValue) {
                if (heap.size == 0) {
                    Assertions.throwNoSuchElement("IntList is empty.")
                }

                val lastPos: Int = heap.size - 1
                // The last element is moved into the root and the tail slot dropped, then it is
                // sifted down from slot 0.
                heap.set(0, heap.get(lastPos))
                heap.removeAt(heap.size - 1)
                val size: Int = heap.size
                var pos: Int = 0
                // Slots at half and above are leaves. With size 5, half is 2, so only slots 0 and
                // 1 can move down.
                val half: Int = size ushr 1
                while (pos < half) {
                    val posVal: Int = heap.get(pos)
                    // The children of pos sit at 2*pos+1 and 2*pos+2. For pos 1 that is 3 and 4.
                    val rightPos: Int = (pos + 1) * 2
                    val leftPos: Int = rightPos - 1
                    val leftVal: Int = heap.get(leftPos)
                    // A right child exists only when rightPos is inside the list. Otherwise only
                    // the left child is compared.
                    if (rightPos < size) {
                        val rightVal: Int = heap.get(rightPos)
                        // Swaps with the larger child so every parent stays at least as large as
                        // its children. On a tie the left child is taken.
                        if (rightVal > leftVal) {
                            if (posVal >= rightVal) {
                                break
                            }

                            heap.set(pos, rightVal)
                            heap.set(rightPos, posVal)
                            pos = rightPos
                            continue
                        }
                    }

                    if (posVal >= leftVal) {
                        break
                    }

                    heap.set(pos, leftVal)
                    heap.set(leftPos, posVal)
                    pos = leftPos
                }
            }
            return minValue
        }

        @JvmStatic
        fun toAuthCredentialData(credential: AuthCredential, tenantId: String?): zzags? {
            var zzagsResult: zzags? = null
            // Preconditions.checkNotNull throws NullPointerException for a null credential before
            // any type test runs.
            Preconditions.checkNotNull(credential)
            // Branches are tried in this order with isAssignableFrom, so a type matching more than
            // one branch takes the first. Every branch assigns a value or throws, so null is never
            // returned. tenantId always goes in the seventh argument.
            if (EmailAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
                val emailAuthCredential: EmailAuthCredential = credential as EmailAuthCredential
                Preconditions.checkNotNull(emailAuthCredential)
                zzagsResult = zzags(
                    emailAuthCredential.idToken,
                    emailAuthCredential.accessToken,
                    "google.com",
                    null,
                    null,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (FacebookAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
                val facebookAuthCredential: FacebookAuthCredential = credential as FacebookAuthCredential
                Preconditions.checkNotNull(facebookAuthCredential)
                zzagsResult = zzags(
                    null,
                    facebookAuthCredential.accessToken,
                    "facebook.com",
                    null,
                    null,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (TwitterAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
                val twitterAuthCredential: TwitterAuthCredential = credential as TwitterAuthCredential
                Preconditions.checkNotNull(twitterAuthCredential)
                zzagsResult = zzags(
                    null,
                    twitterAuthCredential.accessToken,
                    "twitter.com",
                    null,
                    twitterAuthCredential.secret,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (GithubAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
                val githubAuthCredential: GithubAuthCredential = credential as GithubAuthCredential
                Preconditions.checkNotNull(githubAuthCredential)
                zzagsResult = zzags(
                    null,
                    githubAuthCredential.accessToken,
                    "github.com",
                    null,
                    null,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (PlayGamesAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
                val playGamesAuthCredential: PlayGamesAuthCredential = credential as PlayGamesAuthCredential
                Preconditions.checkNotNull(playGamesAuthCredential)
                // This branch passes the server auth code and no id or access token.
                zzagsResult = zzags(
                    null,
                    null,
                    "playgames.google.com",
                    null,
                    null,
                    playGamesAuthCredential.serverAuthCode,
                    tenantId,
                    null,
                    null
                )
            } else if (OAuthCredential::class.java.isAssignableFrom(credential.javaClass)) {
                val oAuthCredential: OAuthCredential = credential as OAuthCredential
                Preconditions.checkNotNull(oAuthCredential)
                // A non-null cachedRequest is returned as is, so the tenantId passed here is not
                // applied to it.
                zzagsResult = oAuthCredential.cachedRequest ?: zzags(
                    oAuthCredential.idToken,
                    oAuthCredential.accessToken,
                    oAuthCredential.providerId,
                    null,
                    oAuthCredential.secret,
                    null,
                    tenantId,
                    oAuthCredential.pendingToken,
                    oAuthCredential.nonce
                )
            } else
                throw IllegalArgumentException("Unsupported credential type.")
            return zzagsResult
        }
    }
}
