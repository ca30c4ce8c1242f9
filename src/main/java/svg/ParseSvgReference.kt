package svg

import coil3.svg.Svg
import okio.BufferedSource
import svg.parser.parseSvg as parseSvgSource

// Adapts the top-level parseSvg function to SvgParseFunction.
object ParseSvgReference : SvgParseFunction {
    /**
     * Calls through the import alias, since a bare parseSvg call would recurse into itself.
     */
    override fun parseSvg(source: BufferedSource): Svg = parseSvgSource(source)
}
