// kotlinx.coroutines' scope and job under the names that the project calls them by.
package e3

typealias B_2 = kotlinx.coroutines.CoroutineScope
typealias u0_2 = kotlinx.coroutines.Job
