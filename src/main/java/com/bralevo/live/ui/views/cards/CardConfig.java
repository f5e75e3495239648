/*
 * Immutable look settings for a drawn card, made through Builder. The Builder starts with
 * defaults, each setter replaces one value and returns the builder for chaining, and build copies
 * the current values into a new CardConfig. Size and Padding are immutable pairs. VectorCardView
 * reads the fields directly to lay out the face, the suits, the border and the colours.
 */
package com.bralevo.live.ui.views.cards;

/**
 * How a drawn card looks. Sizes and paddings are percentages of the card's width and height;
 * the border width is in pixels; cardBackResource is the back's image (0 for none).
 */
public class CardConfig {

    /** A width and a height. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The face's distance from the card's left and top edges. */
    public static class Padding {
        public final int left;
        public final int top;

        public Padding(int left, int top) {
            this.left = left;
            this.top = top;
        }
    }

    /**
     * Its height, as a percentage of the card's height, is the text size of the big suit in the
     * middle.
     */
    public final Size bigSuiteSize;
    /**
     * The width only places the face text: it is centred at padding.left plus half this width. The
     * height is the face text size.
     */
    public final Size faceSize;
    public final Size smallSuiteSize;
    public final Padding padding;
    /**
     * This is the vertical gap between the face and the small suit under it, as a percentage of
     * the height. It defaults to 0.
     */
    public final int faceSuitePadding;
    public final int redColor;
    public final int blackColor;
    public final int borderColor;
    /**
     * VectorCardView strokes the border at this width and insets the background by half of it. The
     * default of 0 means no inset.
     */
    public final float borderWidth;
    public final int cornerRadius;
    public final int backgroundColor;
    public final int cardBackResource;
    /**
     * When this is null, the paint's default typeface is kept. Otherwise VectorCardView creates a
     * bold typeface of this family name.
     */
    public final String font;

    /**
     * The builder's values are copied. Size and Padding objects are shared, but their fields are
     * final.
     */
    private CardConfig(Builder builder) {
        bigSuiteSize = builder.bigSuiteSize;
        faceSize = builder.faceSize;
        smallSuiteSize = builder.smallSuiteSize;
        padding = builder.padding;
        faceSuitePadding = builder.faceSuitePadding;
        redColor = builder.redColor;
        blackColor = builder.blackColor;
        borderColor = builder.borderColor;
        borderWidth = builder.borderWidth;
        cornerRadius = builder.cornerRadius;
        backgroundColor = builder.backgroundColor;
        cardBackResource = builder.cardBackResource;
        font = builder.font;
    }

    public int getRedColor() {
        return redColor;
    }

    public int getBlackColor() {
        return blackColor;
    }

    public static class Builder {
        /**
         * The defaults are in percent. On a 100 x 140 px card, the face text is 24% of 140, or
         * 33.6 px. It is centred at 10 + 20/2 = 20% of 100, or 20 px, from the left.
         */
        private Size bigSuiteSize = new Size(32, 32);
        private Size faceSize = new Size(20, 24);
        private Size smallSuiteSize = new Size(20, 20);
        private Padding padding = new Padding(10, 8);
        /**
         * Fields left unset are 0 or null: no face-suit gap, no border, square corners, no card
         * back and no font.
         */
        private int faceSuitePadding;
        /**
         * These are opaque ARGB colours: red, black, a grey border and a white background.
         */
        private int redColor = 0xFFD00000;
        private int blackColor = 0xFF000000;
        private int borderColor = 0xFF808080;
        private float borderWidth;
        private int cornerRadius;
        private int backgroundColor = 0xFFFFFFFF;
        private int cardBackResource;
        private String font;

        /**
         * Each size setter makes a new Size, so configs built earlier keep their own values.
         */
        public Builder setBigSuiteSize(int width, int height) {
            bigSuiteSize = new Size(width, height);
            return this;
        }

        public Builder setFaceSize(int width, int height) {
            faceSize = new Size(width, height);
            return this;
        }

        public Builder setSmallSuiteSize(int width, int height) {
            smallSuiteSize = new Size(width, height);
            return this;
        }

        public Builder setPaddings(int left, int top) {
            padding = new Padding(left, top);
            return this;
        }

        public Builder setFaceSuitePadding(int faceSuitePadding) {
            this.faceSuitePadding = faceSuitePadding;
            return this;
        }

        public Builder setRedColor(int redColor) {
            this.redColor = redColor;
            return this;
        }

        public Builder setBlackColor(int blackColor) {
            this.blackColor = blackColor;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCardBackResource(int cardBackResource) {
            this.cardBackResource = cardBackResource;
            return this;
        }

        public Builder setFont(String font) {
            this.font = font;
            return this;
        }

        /**
         * Every call gives a new CardConfig. The builder can be changed and built again without
         * touching configs already built.
         */
        public CardConfig build() {
            return new CardConfig(this);
        }
    }
}
