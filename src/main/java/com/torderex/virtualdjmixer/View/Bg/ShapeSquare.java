/*
 * Compound card view that inflates a square layout with a shadow view, a card, an image and a
 * title. It reads the image, title and color from XML attributes. The constructor applies that
 * color to the shadow tint, the card background and the title text. Later calls to setShadowColor
 * change only the shadow tint, so the card and the text keep the constructor's color.
 */
package com.torderex.virtualdjmixer.View.Bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torderex.virtualdjmixer.R;

import app.dynamite.DynamiteLoaderHelper;

public class ShapeSquare extends RelativeLayout {

    public  final View shadowView;
    public final TextView titleView;
    public final ImageView cardImageView;
    public final CardView cardView;
    public int imageRes = R.drawable.ic_dj_mixer_;
    /**
     * This blue only survives if the attribute read throws, because getColor falls back to white
     * and not to this value when the color is unset.
     */
    public int shadowColor = Color.BLUE;
    public String title = "Title";

    public ShapeSquare(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.shape_sqr, this);
        shadowView = findViewById(R.id.viewShadowColor);
        titleView = findViewById(R.id.materialText);
        cardImageView = findViewById(R.id.materialCardImageView);
        cardView = findViewById(R.id.materialCard);



        // Indices 1, 2 and 3 are read as the image, title and color, by position within
        // R.styleable.mCard. Index 0 is not read here.
        @SuppressLint({"Recycle", "ResourceType"}) TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.mCard, 0, 0);
        try {
            shadowColor = a.getColor(3,Color.WHITE);
            imageRes = a.getResourceId(1,R.drawable.ic_dj_mixer_);
            // If the title attribute is unset, getString returns null and the title view gets null
            // text.
            title = a.getString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        a.recycle();
        shadowView.getBackground().setTint(shadowColor);
        // The card background takes the same color as the shadow, so the card and the shadow match
        // when first shown.
        cardView.setCardBackgroundColor(shadowColor);
        cardImageView.setImageResource(imageRes);
        titleView.setTextColor(shadowColor);
        titleView.setText(title);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * This retints the shadow only, so the card background and the title text stay as the
     * constructor set them.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowView.getBackground().setTint(this.shadowColor);
    }
}
