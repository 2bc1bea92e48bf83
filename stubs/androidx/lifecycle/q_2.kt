// Stand-in for DataStore's shouldRunMigration: a suspending predicate on the current data.
package androidx.lifecycle

fun interface q_2 {
    suspend operator fun invoke(value: Any?): Boolean
}
