/*
 * Makes a floating action button draggable within its parent while keeping taps as clicks. The
 * button is its own touch listener: ACTION_DOWN stores the raw touch point and the offset from it
 * to the view's position, ACTION_MOVE places the view at the finger plus that offset clamped to
 * the parent's bounds, and ACTION_UP calls performClick only if the finger stayed inside the touch
 * slop.
 */
package com.telsaria.dream.fragment.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton that the user can drag inside its parent. A touch that doesn't move past
 * the touch slop is a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    private float downRawX;
    private float downRawY;
    /**
     * Offset from the raw touch point to the view's top-left corner, kept so the button does not
     * jump under the finger.
     */
    private float dX;
    private float dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Example: parent 1080 wide, button 168 wide, finger at raw x 1200 with dX of -40
                // gives 1160, clamped to 912.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
                // A zero duration moves the view at once.
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downRawX) < slop && Math.abs(event.getRawY() - downRawY) < slop) {
                    return performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
