/*
 * Pairs a country code with a title, both defaulting to empty strings.
 */
package livewallpaper.wallpaper

data class TitleByCountry(
    val countryCode: String = "",
    val title: String = ""
)
