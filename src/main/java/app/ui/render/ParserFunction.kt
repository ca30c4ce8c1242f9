/*
 * Bundles six unrelated one-argument lambdas into one class and picks the body by caseIndex. Case
 * 0 reads the context, density and overscroll configuration from locals and builds an
 * OverscrollFactory. Case 2 registers the five JSON element kinds on a descriptor builder. The
 * remaining cases wrap, cast or pack their input.
 */
package app.ui.render

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import animation.Vector2D
import cache.CacheStore
import com.yandex.div.internal.parser.JsonParsers
import descriptors.DescriptorBuilder
import fonts.Weight
import geometry.PackedOffset
import jsonformat.DeferredDescriptor
import jsonformat.LiteralDescriptorFactory
import jsonformat.NullDescriptorFactory
import lists.ArrayDescriptorFactory
import platform.PlatformLocals
import runtime.LocalReader
import runtime.PrimitiveDescriptorFactory
import text.ObjectDescriptorFactory
import unit.ScreenDensity

class ParserFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val scopeValue = input as LocalReader
                val defaultValue = OverscrollDefaults.DEFAULT_VALUE
                val context = scopeValue.read(LocalContext) as Context?
                val density = scopeValue.read(PlatformLocals.DENSITY) as ScreenDensity?
                val v4Value = scopeValue.read(OverscrollLocal.LOCAL) as OverscrollConfig?
                val res = if (v4Value == null) {
                    // With no overscroll configuration in scope, the result is null instead of a
                    // factory.
                    null
                } else {
                    // Context and density must be present here: a null from either local fails the
                    // cast.
                    OverscrollFactory(context as Context, density as ScreenDensity, v4Value.glowColor, v4Value.drawPadding)
                }
                res
            }

            1 -> {
                val xValue = input as Int
                Weight(xValue)
            }

            2 -> {
                val scopeValue = input as DescriptorBuilder
                // Each element descriptor is wrapped in DeferredDescriptor and registered with the
                // shared empty annotation list and false as the last argument, in the order
                // primitive, null, literal, object, array.
                val sdPoolValue = PrimitiveDescriptorFactory(1)
                val sdPoolValue2 = DeferredDescriptor(sdPoolValue)
                val sdPoolValue3: List<Annotation> = emptyList()
                scopeValue.element("JsonPrimitive", sdPoolValue2, sdPoolValue3, false)
                val sdPoolValue4All = NullDescriptorFactory(0)
                val sdPoolValue42 = DeferredDescriptor(sdPoolValue4All)
                scopeValue.element("JsonNull", sdPoolValue42, sdPoolValue3, false)
                val sdPoolValue5All = LiteralDescriptorFactory(0)
                val sdPoolValue52 = DeferredDescriptor(sdPoolValue5All)
                scopeValue.element("JsonLiteral", sdPoolValue52, sdPoolValue3, false)
                val sdPoolValue7 = ObjectDescriptorFactory(1)
                val sdPoolValue72 = DeferredDescriptor(sdPoolValue7)
                scopeValue.element("JsonObject", sdPoolValue72, sdPoolValue3, false)
                val sdPoolValue92 = ArrayDescriptorFactory(1)
                val sdPoolValue102 = DeferredDescriptor(sdPoolValue92)
                scopeValue.element("JsonArray", sdPoolValue102, sdPoolValue3, false)
                Unit
            }

            3 -> {
                // Returns the input unchanged after checking that it is a CacheStore.Entry or
                // null.
                input as CacheStore.Entry?
            }

            4 -> {
                JsonParsers.b(input)
            }

            else -> {
                // For v1 = 1f and v2 = 2f, the raw bits 0x3F800000 and 0x40000000 give
                // 0x3F80000040000000. Masking the low half keeps the sign bits of a negative
                // second value out of the high half.
                val xValue = input as Vector2D
                val xValueI: Float = xValue.v1
                val f2Value: Float = xValue.v2
                // Both floats packed into one long: high bits first value, low bits second.
                val texture = (xValueI.toRawBits().toLong() shl 32) or (f2Value.toRawBits()
                    .toLong() and 4294967295L)
                PackedOffset(texture)
            }
        }
}
