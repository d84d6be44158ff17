package me.dm7.barcodescanner.zxing;

public final class R {

  private R() {}

  public static final class color {

    // aapt resource value: 0x7f050103
    public static final int viewfinder_border = 0x7f050103;

    // aapt resource value: 0x7f050104
    public static final int viewfinder_laser = 0x7f050104;

    // aapt resource value: 0x7f050105
    public static final int viewfinder_mask = 0x7f050105;

    private color() {}
  }

  public static final class id {

    // aapt resource value: 0x7f080098
    public static final int camera_preview = 0x7f080098;

    // aapt resource value: 0x7f0802d0
    public static final int view_finder_view = 0x7f0802d0;

    private id() {}
  }

  public static final class integer {

    // aapt resource value: 0x7f090016
    public static final int viewfinder_border_length = 0x7f090016;

    // aapt resource value: 0x7f090017
    public static final int viewfinder_border_width = 0x7f090017;

    private integer() {}
  }

  public static final class layout {

    // aapt resource value: 0x7f0b0060
    public static final int merge_camera_preview_view_finder = 0x7f0b0060;

    private layout() {}
  }
}
