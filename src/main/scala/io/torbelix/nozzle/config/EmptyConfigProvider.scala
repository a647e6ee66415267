/*
 * Starts a config chain empty; add keys one item by its runtime class, yielding a filled provider.
 */
package io.torbelix.nozzle.config

import scala.reflect.ClassTag

sealed class EmptyConfigProvider private[config]() {
  def add[A](item: A)(implicit classTag: ClassTag[A]): FilledConfigProvider[Config[A]] = new FilledConfigProvider(Map(classTag.runtimeClass -> item))
}
/**
 * With the constructor package-private, outside code starts from this shared instance.
 */
object EmptyConfigProvider extends EmptyConfigProvider
