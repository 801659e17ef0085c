/*
 * Carries one card error's code, category, message, button label and tagging text, and implements
 * Parcelable so it can be put in a Bundle, as buildErrorDialog does. writeToParcel and
 * CardErrorInfoCreator must agree on field order, and equals and hashCode both use all five
 * fields.
 */
package app.cardresult

import android.os.Parcel
import android.os.Parcelable

class CardErrorInfo(
    val errCode: Int,
    val errorType: Int,
    val message: String,
    val btn: String,
    val tagging: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardErrorInfo> = CardErrorInfoCreator()

        // Bit 0 of flags forces the line-break form regardless of withErrorCodePrefix
        @JvmStatic
        fun formatWithCode(bean: CardErrorInfo, withErrorCodePrefix: Boolean, flags: Int): String {
            // Any odd flags value selects the newline form. With message "Error", code 5, flags 0
            // and no prefix, the result is "Error (Code=5)"; flags 3 gives "Error\n(Code=5)".
            return if ((flags and 1) != 0 || withErrorCodePrefix) {
                "${bean.message}\n(Code=${bean.errCode})"
            } else {
                "${bean.message} (Code=${bean.errCode})"
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is errCode, errorType, message, btn, tagging, and createFromParcel reads the
     * fields back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(errCode)
        out.writeInt(errorType)
        out.writeString(message)
        out.writeString(btn)
        out.writeString(tagging)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if(other !is CardErrorInfo) return false

        if (errCode != other.errCode) return false
        if (errorType != other.errorType) return false
        if (message != other.message) return false
        if (btn != other.btn) return false
        if (tagging != other.tagging) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errCode
        result = 31 * result + errorType
        result = 31 * result + message.hashCode()
        result = 31 * result + btn.hashCode()
        result = 31 * result + tagging.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardErrorInfo(" +
                "errCode=$errCode, " +
                "errorType=$errorType, " +
                "message=$message, " +
                "btn=$btn, " +
                "tagging=$tagging" +
                ")"
    }

    class CardErrorInfoCreator : Parcelable.Creator<CardErrorInfo> {
        override fun createFromParcel(parcel: Parcel): CardErrorInfo {
            // The !! assertions throw if a string reads back as null; writeToParcel writes only
            // the non-null fields, so a parcel it wrote holds three strings.
            return CardErrorInfo(
                errCode = parcel.readInt(),
                errorType = parcel.readInt(),
                message = parcel.readString()!!,
                btn = parcel.readString()!!,
                tagging = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardErrorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
