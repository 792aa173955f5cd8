/*
 * Compound round view that inflates a layout with a tinted shadow view and an icon. It reads a
 * color, an icon and a padding from XML attributes and applies them in the constructor. The
 * padding attribute is read as a dimension resource id, converted to pixels and applied equally to
 * all four sides of the icon. Afterwards, setShadowColor changes the tint and setSrc changes the
 * icon.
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
import android.widget.LinearLayout;

import com.torderex.virtualdjmixer.R;

import app.dynamite.DynamiteLoaderHelper;

public class ShapeRound extends LinearLayout {

    public  final View shadowView;
    public final ImageView imageView;
    public int imageRes = R.drawable.ic_language_change;

    /**
     * This holds a dimension resource id at first and a pixel size once the constructor converts
     * it, so the one field is used for both.
     */
    public int padding = R.dimen._8sdp;
    public int shadowColor = Color.WHITE;

    public ShapeRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.shape_round, this);
        shadowView = findViewById(R.id.viewShadowColor);
        imageView = findViewById(R.id.customImageView);
        // Index 0 is read as the padding, 1 as the image and 2 as the color, by position within
        // R.styleable.customImageView.
        @SuppressLint({"Recycle", "ResourceType"}) TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.customImageView,0,0);
        try {
            // With no color attribute set, the shadow is white, which matches the field default.
            shadowColor = typedArray.getColor(2,Color.WHITE);
            imageRes = typedArray.getResourceId(1,R.drawable.ic_language_change);
            //Handle pixel & dp
            padding = typedArray.getResourceId(0,R.dimen._8sdp);
            // The resource id becomes whole pixels, so for example a 10dp resource on a screen of
            // density 2.0 gives 20. If the attribute is unset, the _8sdp default id is converted
            // instead.
            padding = typedArray.getResources().getDimensionPixelSize(padding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        typedArray.recycle();
        shadowView.getBackground().setTint(shadowColor);
        // This routes through setSrc so that imageRes and the displayed drawable stay in step.
        setSrc(imageRes);
        imageView.setPadding(padding, padding,padding,padding);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowView.getBackground().setTint(this.shadowColor);
    }

    /**
     * Stores the drawable id and shows it at once. The id must name a drawable resource.
     */
    public void setSrc(int imageRes){
        this.imageRes = imageRes;
        imageView.setImageResource(this.imageRes);
    }
}
