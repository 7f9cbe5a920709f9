/*
 * Fixed text paired with a component type, implementing the model's TextComponent.
 */
package com.fsn.nds.app.modules.cart.v3.`object`

class TextComponent(private val displayText:String, private val type:Int) :
    com.fsn.nds.app.modules.cart.v3.model.TextComponent {
    override val string: String
        get() = displayText

    override fun getComponentType(): Int = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextComponent) return false

        // Equality and hash use only the text, so two instances with the same text but different
        // types are equal.
        return displayText == other.displayText
    }

    override fun hashCode(): Int {
        return displayText.hashCode()
}}
