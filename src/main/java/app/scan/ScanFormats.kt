/*
 * The groups are built once, in order of declaration, when the object is first used; only the
 * one-dimensional group is derived from others.
 */
package app.scan

import com.google.zxing.BarcodeFormat
import java.util.EnumSet

/**
 * The barcode format groups that the decoder can be asked to read.
 */
object ScanFormats {
    val QR_CODE_PRODUCT_FORMATS: Set<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
        BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED
    )
    val QR_CODE_INDUSTRIAL_FORMATS: Set<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
        BarcodeFormat.CODABAR
    )
    /**
     * Copying the product set first keeps addAll from changing it, so the union holds all 11
     * formats (6 product plus 5 industrial); it must stay below both sets it joins.
     */
    val QR_CODE_ONE_D_FORMATS: Set<BarcodeFormat> =
        EnumSet.copyOf(QR_CODE_PRODUCT_FORMATS).apply { addAll(QR_CODE_INDUSTRIAL_FORMATS) }
    val QR_CODE_QR_CODE_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.QR_CODE)
    val QR_CODE_DATA_MATRIX_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.DATA_MATRIX)
    val QR_CODE_AZTEC_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.AZTEC)
    val QR_CODE_PDF417_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.PDF_417)
}
