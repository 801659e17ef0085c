/*
 * Value holder for one health reading given as type, unit and value strings. Equality and hashing
 * both cover all three fields.
 */
package app.health.model

class HealthItem(
    val type: String, 
    val unit: String, 
    val value: String
) {
    override fun toString(): String {
        return "HealthItem(type=$type, unit=$unit, value=$value)"
    }

    /**
     * Fields are compared in the order type, unit, value, and the first difference returns false.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is HealthItem) {
            if (this.type != other.type) {
                return false
            } else if (this.unit != other.unit) {
                return false
            } else {
                return this.value == other.value
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier mix over the same three fields that equals checks, so equal
        // items always hash alike.
        return ((this.type.hashCode() * 31 + this.unit.hashCode()) * 31 + this.value.hashCode())
    }
}
