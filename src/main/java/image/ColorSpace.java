/*
 * Two color-space choices as enum constants: sRGB and Display P3.
 */
package image;

public enum ColorSpace {
  SRGB,
  DISPLAY_P3;

  ColorSpace() {
  }
}
