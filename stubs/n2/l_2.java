// Stand-in for DataStore's migrate step, kept beside the migration's predicate.
package n2;

public interface l_2 {
}
