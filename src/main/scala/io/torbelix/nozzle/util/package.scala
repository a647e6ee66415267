/*
 * Declares an empty package object for the util package.
 */
package io.torbelix.nozzle

package object util
