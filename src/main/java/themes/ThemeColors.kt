package themes

/** The six colour resources handed to the PremiumHelper configuration for its screens. */
class ThemeColors(
    val color1: Int,
    val color2: Int,
    val color3: Int,
    val color4: Int,
    val color5: Int,
    val color6: Int
)
