package com.tortenix.periodictable.chemistry.model

/**
 * One scientist of scientists.json; image is the name of a drawable.
 */
data class Scientists(
        var name: String? = null,
        var year: String? = null,
        var image: String? = null
)
