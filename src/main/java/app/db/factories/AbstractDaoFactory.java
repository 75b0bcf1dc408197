/*
 * Member-less abstract class; anything extending it inherits no state or behavior.
 */
package app.db.factories;

public abstract class AbstractDaoFactory {
}
