package com.tortenix.periodictable.chemistry.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by the exact JSON keys; a missing key leaves the field null.
 */
data class CompoundFormulas(
        @SerializedName("Compoundname")
        var Compoundname : String ?= null,
        @SerializedName("Molecularweight")
        var Molecularweight : String? = null,
        @SerializedName("Molecularformula")
        var Molecularformula : String? =null
)
