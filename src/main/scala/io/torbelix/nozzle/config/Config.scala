/*
 * Marker trait whose type argument records, in a provider's type, which value types were added.
 */
package io.torbelix.nozzle.config

trait Config[A]
