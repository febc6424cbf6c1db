package com.pelneto.sample.model;

/**
 * A row of the word-group table catelog.
 */
public class Catelog {
}
