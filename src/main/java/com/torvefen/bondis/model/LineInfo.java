/*
 * Mutable holder of a line's code, sequence and title.
 */
package com.torvefen.bondis.model;

public class LineInfo {
    public int code;
    public int sequence;
    public String title;
  }
