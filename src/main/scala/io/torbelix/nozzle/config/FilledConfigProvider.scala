/*
 * Stores values keyed by their runtime class, and each add returns a new provider whose type gains
 * Config[A], so get compiles only for types already added.
 */
package io.torbelix.nozzle.config

import scala.reflect.ClassTag

sealed class FilledConfigProvider[C] private[config](items: Map[Class[_], Any]) {
  def add[A](item: A)(implicit classTag: ClassTag[A]): FilledConfigProvider[C with Config[A]] = new FilledConfigProvider(items + (classTag.runtimeClass -> item))

  def get[A](implicit ev: C <:< Config[A], classTag: ClassTag[A]): A = items(classTag.runtimeClass).asInstanceOf[A]
}
