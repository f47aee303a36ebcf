/*
 * The three states a loaded Resource can be in.
 */
package resource

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
