/*
 * Two-constant enum, BLACK then WHITE, so their ordinals are 0 and 1.
 */
package com.pelneto.sample.gallery.entities;

public enum ZColor {
    BLACK,
    WHITE;
}
