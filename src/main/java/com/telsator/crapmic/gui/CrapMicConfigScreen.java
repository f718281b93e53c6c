package com.telsator.crapmic.gui;

import com.telsator.crapmic.CrapMicConfig;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Settings screen for CrapMic. All controls live inside a scrollable list — drag the scrollbar on
 * the right, or use the mouse wheel.
 */
public class CrapMicConfigScreen extends Screen {

  // ---- Layout -------------------------------------------------------------
  private static final int HEADER_H = 32;
  private static final int FOOTER_H = 36; // room for Reset + Done
  private static final int ROW_H = 24; // data row height (slider + gap)
  private static final int SECTION_H = 14; // section label row
  private static final int LABEL_W = 130; // label column
  private static final int SLIDER_W = 140; // slider / toggle width
  private static final int PAD = 6; // inner horizontal padding
  private static final int SCROLLBAR = 6; // scrollbar col width

  // ---- Row descriptor array ------------------------------------------------
  // Section rows are indicated by a non-null translation key; data rows use null.
  // Data rows are created in buildWidgets() in the same order as DATA_KEYS below.
  private static final String[] ROWS = {
    "gui.crapmic.section.bitcrush", // section 0
    null, // bits
    null, // downsample
    null, // crush mix
    "gui.crapmic.section.clipping", // section 1
    null, // clip
    "gui.crapmic.section.eq", // section 2
    null, // lowcut
    null, // highcut
    null, // mid gain
    "gui.crapmic.section.noise", // section 3
    null, // hiss
    null, // glitch amount
    null, // glitch toggle
    null, // volume
  };

  // Translation keys for each data row, in the same order as ROWS data entries.
  private static final String[] DATA_KEYS = {
    "gui.crapmic.config.bit_depth", // slider
    "gui.crapmic.config.downsample", // slider
    "gui.crapmic.config.crush_mix", // slider
    "gui.crapmic.config.clip_amount", // slider
    "gui.crapmic.config.low_cut", // slider
    "gui.crapmic.config.high_cut", // slider
    "gui.crapmic.config.mid_gain", // slider
    "gui.crapmic.config.hiss", // slider
    "gui.crapmic.config.dropout_rate", // slider
    "gui.crapmic.config.dropout", // toggle
    "gui.crapmic.config.volume", // slider
  };

  private static final int CONTENT_H;

  static {
    // Total scrollable height is 6 + 4 section rows × 14 + 11 data rows × 24 + 6 = 332 px.
    int h = PAD;
    for (String r : ROWS) h += (r != null ? SECTION_H : ROW_H);
    CONTENT_H = h + PAD;
  }

  // ---- State --------------------------------------------------------------
  @Nullable private final Screen parent;

  /**
   * Swallow exactly one mouseReleased after this screen opens. The mouse-up of the click on the
   * button that opened this screen arrives here as a spurious mouseReleased before the user has
   * had any chance to touch the screen. Suppressing it prevents that click from toggling a
   * checkbox or triggering Done.
   */
  private boolean suppressNextRelease = true;

  // Scrollbar drag state
  private int scrollOffset = 0;
  private boolean dragging = false;
  private int dragStartY;
  private int dragStartOff;

  // Cached render coordinates (set in init(), used in render / mouse handlers)
  private int listTop, listBottom, listH, listLeft;

  // ---- Constructor --------------------------------------------------------
  public CrapMicConfigScreen(@Nullable Screen parent) {
    super(Component.m_237115_("gui.crapmic.config.title"));
    this.parent = parent;
  }

  // ---- init ---------------------------------------------------------------

  @Override
  protected void m_7856_() {
    // Screen height, minus header on top and footer (reset/done) on bottom
    listTop = HEADER_H;
    listBottom = f_96544_ - FOOTER_H;
    listH = listBottom - listTop;
    // Centres the 276 px label-plus-slider block (130 + 6 + 140) horizontally.
    listLeft = f_96543_ / 2 - (LABEL_W + PAD + SLIDER_W) / 2;

    // The list height changes when the window is resized, so the saved offset is clamped to the
    // new range before widgets are rebuilt.
    scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, CONTENT_H - listH)));
    buildWidgets();
  }

  /** Clears every widget and re-creates only those visible at the current scroll position. */
  private void buildWidgets() {
    // Every rebuild drops all widgets, including the footer buttons, so those are re-added first:
    // ahead of the rows, they take a click before a list widget clipped under them.
    m_169413_();

    // -- Footer: Reset + Done (always visible, never scroll) ---
    int btnY = f_96544_ - FOOTER_H / 2 - 10; // centred in footer band
    m_142416_(
        Button.m_253074_(
                Component.m_237115_("gui.crapmic.config.reset"),
                btn -> {
                  // These repeat the field defaults in CrapMicConfig, and both places must change
                  // together. The enabled flag is not reset here.
                  CrapMicConfig.bits = 10f;
                  CrapMicConfig.downsample = 2f;
                  CrapMicConfig.crushMix = 0.68f;
                  CrapMicConfig.clip = 0.74f;
                  CrapMicConfig.lowcut = 460f;
                  CrapMicConfig.highcut = 3400f;
                  CrapMicConfig.midGain = 10f;
                  CrapMicConfig.hiss = 0.015f;
                  CrapMicConfig.dropout = true;
                  CrapMicConfig.dropoutRate = 0.06f;
                  CrapMicConfig.volume = 0.9f;
                  scrollOffset = 0;
                  // Re-running init recreates the sliders so they show the reset values.
                  m_7856_();
                })
            .m_252987_(f_96543_ / 2 - 102, btnY, 100, 20)
            .m_253136_());
    m_142416_(
        Button.m_253074_(
                Component.m_237115_("gui.crapmic.config.done"),
                btn -> f_96541_.m_91152_(parent))
            .m_252987_(f_96543_ / 2 + 2, btnY, 100, 20)
            .m_253136_());

    int sliderX = listLeft + LABEL_W + PAD;
    int y = listTop - scrollOffset + PAD;
    int dataIdx = 0;

    for (String row : ROWS) {
      if (row != null) {
        y += SECTION_H;
      } else {
        // Rows that are only partly inside the list band still get widgets; the scissor in
        // rendering hides the overflow.
        if (y + ROW_H > listTop && y < listBottom) {
          addDataWidget(dataIdx, sliderX, y);
        }
        // dataIdx advances for hidden rows too, so the indices stay aligned with DATA_KEYS.
        dataIdx++;
        y += ROW_H;
      }
    }
  }

  /** Creates one data widget (slider or checkbox) at the given position. */
  private void addDataWidget(int idx, int x, int y) {
    // Case numbers are data-row indices. They must follow the order of DATA_KEYS and of the null
    // entries in ROWS, so a new row needs all three updated.
    switch (idx) {
      case 0:
        addSlider(x, y, CrapMicConfig.bits, 1f, 16f, 0, v -> CrapMicConfig.bits = v);
        break;
      case 1:
        addSlider(x, y, CrapMicConfig.downsample, 1f, 8f, 1, v -> CrapMicConfig.downsample = v);
        break;
      case 2:
        addSlider(x, y, CrapMicConfig.crushMix, 0f, 1f, 2, v -> CrapMicConfig.crushMix = v);
        break;
      case 3:
        addSlider(x, y, CrapMicConfig.clip, 0f, 1f, 2, v -> CrapMicConfig.clip = v);
        break;
      case 4:
        addSlider(x, y, CrapMicConfig.lowcut, 20f, 4000f, 0, v -> CrapMicConfig.lowcut = v);
        break;
      case 5:
        addSlider(x, y, CrapMicConfig.highcut, 500f, 23000f, 0, v -> CrapMicConfig.highcut = v);
        break;
      case 6:
        addSlider(x, y, CrapMicConfig.midGain, -12f, 24f, 1, v -> CrapMicConfig.midGain = v);
        break;
      case 7:
        addSlider(x, y, CrapMicConfig.hiss, 0f, 0.1f, 3, v -> CrapMicConfig.hiss = v);
        break;
      case 8:
        addSlider(x, y, CrapMicConfig.dropoutRate, 0f, 1f, 2, v -> CrapMicConfig.dropoutRate = v);
        break;
      case 9:
        {
          m_142416_(
              new Checkbox(
                  x,
                  y,
                  SLIDER_W,
                  20,
                  Component.m_237115_("gui.crapmic.config.dropout"),
                  CrapMicConfig.dropout) {
                @Override
                public void m_5691_() {
                  super.m_5691_();
                  // The config is read after the base press handling, so it receives the
                  // checkbox's new state.
                  CrapMicConfig.dropout = m_93840_();
                }
              });
          break;
        }
      case 10:
        addSlider(x, y, CrapMicConfig.volume, 0f, 2f, 2, v -> CrapMicConfig.volume = v);
        break;
    }
  }

  // ---- Rendering ----------------------------------------------------------

  @Override
  public void m_88315_(GuiGraphics gfx, int mx, int my, float partial) {
    // Background.
    m_280273_(gfx);

    // Scissor to list area so scrolled-off widgets don't bleed into header/footer.
    gfx.m_280588_(0, listTop, f_96543_, listBottom);
    renderList(gfx);
    super.m_88315_(gfx, mx, my, partial); // renders the in-list widgets
    gfx.m_280618_();

    // Render footer widgets (Reset + Done) outside the scissor.
    for (Renderable r : f_169369_) {
      // Footer buttons are told apart from list widgets by sitting at or below listBottom. They
      // are drawn again here because the scissor clipped them above.
      if (r instanceof Button b && b.m_252907_() >= listBottom) {
        b.m_88315_(gfx, mx, my, partial);
      }
    }

    // Title always in header band.
    gfx.m_280653_(
        f_96547_, f_96539_, f_96543_ / 2, (HEADER_H - f_96547_.f_92710_) / 2, 0xFFFFFF);

    // Scrollbar drawn last so it renders on top of everything.
    renderScrollbar(gfx);
  }

  private void renderList(GuiGraphics gfx) {
    int y = listTop - scrollOffset + PAD;
    int dataIdx = 0;

    for (String row : ROWS) {
      if (row != null) {
        // Section header — centred in its row band
        if (y + SECTION_H > listTop && y < listBottom) {
          int ly = y + (SECTION_H - f_96547_.f_92710_) / 2;
          gfx.m_280614_(f_96547_, Component.m_237115_(row), listLeft, ly, 0xFFAAAAAA, false);
        }
        y += SECTION_H;
      } else {
        // Data label — centred in its row band
        if (y + ROW_H > listTop && y < listBottom) {
          int ly = y + (ROW_H - f_96547_.f_92710_) / 2;
          gfx.m_280614_(f_96547_, Component.m_237115_(DATA_KEYS[dataIdx]), listLeft, ly, 0xFFFFFF, false);
        }
        dataIdx++;
        y += ROW_H;
      }
    }
  }

  private void renderScrollbar(GuiGraphics gfx) {
    int maxScroll = CONTENT_H - listH;
    if (maxScroll <= 0) return; // all content fits — no scrollbar needed

    int tx = listLeft + LABEL_W + PAD + SLIDER_W + 2;
    int trackH = listBottom - listTop;

    // Track background
    gfx.m_280509_(tx, listTop, tx + SCROLLBAR, listBottom, 0x44FFFFFF);

    // Thumb
    int thumbH = Math.max(10, (int) ((float) trackH * listH / CONTENT_H));
    // For a 200 px list, the thumb is 200 × 200 / 332 ≈ 120 px tall. At the maximum offset it
    // reaches the bottom of the track.
    int thumbY = listTop + (int) ((trackH - thumbH) * ((float) scrollOffset / maxScroll));
    gfx.m_280509_(tx, thumbY, tx + SCROLLBAR, thumbY + thumbH, 0xCCFFFFFF);
  }

  // ---- Mouse events -------------------------------------------------------

  @Override
  public boolean m_6348_(double mx, double my, int btn) {
    // Absorb the first release buffered from the button that opened this screen.
    if (suppressNextRelease) {
      suppressNextRelease = false;
      dragging = false;
      return true;
    }
    dragging = false;
    return super.m_6348_(mx, my, btn);
  }

  @Override
  public boolean m_6050_(double mx, double my, double delta) {
    // One wheel notch moves one data row (24 px). A positive delta (wheel up) lowers the offset.
    scroll((int) (-delta * ROW_H));
    return true;
  }

  @Override
  public boolean m_6375_(double mx, double my, int btn) {
    if (btn == 0 && onScrollbar(mx, my)) {
      dragging = true;
      dragStartY = (int) my;
      dragStartOff = scrollOffset;
      return true;
    }
    // Let super handle widget clicks (sliders, checkbox, buttons)
    return super.m_6375_(mx, my, btn);
  }

  @Override
  public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
    if (dragging) {
      int maxSc = Math.max(0, CONTENT_H - listH);
      // Dragging across the full list height covers the whole scroll range. The offset is measured
      // from the drag start, so rounding does not accumulate.
      int delta = (int) ((my - dragStartY) * maxSc / (listBottom - listTop));
      scrollOffset = Math.max(0, Math.min(maxSc, dragStartOff + delta));
      buildWidgets();
      return true;
    }
    return super.m_7979_(mx, my, btn, dx, dy);
  }

  private boolean onScrollbar(double mx, double my) {
    int tx = listLeft + LABEL_W + PAD + SLIDER_W + 2;
    return mx >= tx && mx <= tx + SCROLLBAR && my >= listTop && my <= listBottom;
  }

  private void scroll(int delta) {
    int maxSc = Math.max(0, CONTENT_H - listH);
    int prev = scrollOffset;
    scrollOffset = Math.max(0, Math.min(maxSc, scrollOffset + delta));
    // Widgets exist only for visible rows, so every actual offset change needs a rebuild;
    // unchanged offsets skip it.
    if (scrollOffset != prev) buildWidgets();
  }

  @Override
  public boolean m_6913_() {
    return true;
  }

  // ---- Widget factory -----------------------------------------------------

  private void addSlider(int x, int y, float cur, float min, float max, int dec, FloatConsumer cb) {
    // A current value outside min..max gives a slider position outside 0..1.
    double norm = (double) (cur - min) / (max - min);
    m_142416_(
        new AbstractSliderButton(x, y, SLIDER_W, 20, Component.m_237113_(fmt(cur, dec)), norm) {
          @Override
          protected void m_5695_() {
            // The label is rounded to dec places, but the stored value is not. For example, bits
            // may show 10 while holding 10.4, which the processor truncates to 10.
            m_93666_(Component.m_237113_(fmt(lerp(f_93577_), dec)));
          }

          @Override
          protected void m_5697_() {
            // Settings apply live: the processor reads them on its next frame and rebuilds its
            // filters if a cutoff or the mid gain changed.
            cb.accept(lerp(f_93577_));
          }

          float lerp(double t) {
            return (float) (min + t * (max - min));
          }
        });
  }

  private static String fmt(float v, int dec) {
    // Uses the default locale, so the decimal separator may be a comma.
    return String.format("%." + dec + "f", v);
  }

  @FunctionalInterface
  interface FloatConsumer {
    void accept(float value);
  }
}
