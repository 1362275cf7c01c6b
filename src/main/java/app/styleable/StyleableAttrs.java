/*
 * Holds public static int arrays named as attribute groups; the abstract class has no other
 * members. Some values appear in more than one array, such as 0x010101a5 in both themeAttrs and
 * colorAttrs.
 */
package app.styleable;

public abstract class StyleableAttrs
{
  public static final int[] themeAttrs =
    {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040035,
      0x7f0402dc
    };
  public static final int[] paletteAttrs =
    {
      0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258,
      0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c
    };
  public static final int[] widgetAttrs =
    {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f040253, 0x7f04025d, 0x7f04025e,
      0x7f04025f, 0x7f0405ab
    };
  /**
   * Each value here also appears in paletteAttrs or widgetAttrs.
   */
  public static final int[] dimenAttrs =
    {
      0x7f04025b, 0x7f04025c, 0x7f04025e
    };
  public static final int[] layoutAttrs =
    {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
      0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
  public static final int[] colorAttrs =
    {
      0x010101a5, 0x01010514
    };
}
