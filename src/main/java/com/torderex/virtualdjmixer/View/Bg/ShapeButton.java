/*
 * Compound view that inflates a layout with a shadow view and a text label, reads a title and a
 * color from XML attributes, and applies the color to both the shadow's background tint and the
 * text. A missing color attribute falls back to the app color resource. After construction,
 * setShadowColor retints only the shadow and leaves the text color unchanged.
 */
package com.torderex.virtualdjmixer.View.Bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;

import app.dynamite.DynamiteLoaderHelper;

public class ShapeButton extends RelativeLayout {
    public  final View shadowView;
    public final TextView titleView;
    /**
     * The constructor always overwrites this, first with the app color, so this blue is never what
     * gets shown.
     */
    public int shadowColor = Color.BLUE;
    /**
     * When the title attribute is unset, TypedArray.getString returns null, and that null replaces
     * this default.
     */
    public String title = "Title";

    public ShapeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.shape_button, this);
        shadowView = findViewById(R.id.viewShadowColor);
        titleView = findViewById(R.id.materialText);
        // Index 0 is read as the title and index 1 as the color, by position within
        // R.styleable.bCard.
        @SuppressLint({"Recycle", "ResourceType"}) TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.bCard, 0, 0);
        // The app color is used both as the starting value and as getColor's fallback, so a
        // missing attribute or a read that throws still leaves this color.
        int color=context.getResources().getColor(R.color.appColor);
        shadowColor=color;
        try {
            shadowColor = a.getColor(1,color);
            title = a.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reads must all happen before recycle, because the TypedArray may not be used
        // afterwards.
        a.recycle();
        shadowView.getBackground().setTint(shadowColor);
        titleView.setTextColor(shadowColor);
        titleView.setText(title);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Only the shadow background is retinted here, and the title keeps the text color it got in
     * the constructor.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowView.getBackground().setTint(this.shadowColor);
    }
}
