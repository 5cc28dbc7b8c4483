// Stand-in for the MBar QR/barcode scanner SDK (com.meituan.android.edfu.mbar): the base scanner screen, the same
// empty camera-less screen as MbarScanActivity.
package com.meituan.android.edfu.mbar.view;

public class BaseScanActivity extends MbarScanActivity {
}
