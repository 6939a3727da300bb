/*
 * A selectable order-receiving option that pairs display text with an identifier. Equality and
 * hashing use only the identifier, and toString returns the display text, so string conversion
 * shows the label.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;

public class RecevieOrderType implements Serializable{
    private String showText;                    // 显示文字
    private String identifier;                  // 标识

    public RecevieOrderType(String showText, String identifier) {
        this.showText = showText;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object obj) {
        // Two options with the same identifier but different text are equal. The identifier must
        // be non-null for this call.
        return (obj instanceof RecevieOrderType)&&(getIdentifier().equals(((RecevieOrderType)obj).getIdentifier()));
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so options sharing an identifier collide in sets and maps. Change
        // the identifier only while the object is outside such collections.
        return getIdentifier().hashCode();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getShowText() {
        return showText;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public String toString() {
        return getShowText();
    }
}
