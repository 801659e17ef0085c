package com.zalvolia.health.app.home.insurance

/**
 * Callback that does nothing when invoked.
 */
class InsuranceFragmentNoOp : () -> Unit {

    override fun invoke() {
    }

    companion object {
        /**
         * One shared instance, exposed as a static field for Java callers.
         */
        @JvmField
        val instance = InsuranceFragmentNoOp()
    }
}
