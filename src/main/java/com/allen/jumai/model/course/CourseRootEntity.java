/*
 * Wraps one CourseListEntity as RESULT on top of BaseEntity; RESULT stays null until setRESULT is
 * called.
 */
package com.allen.jumai.model.course;

import com.allen.jumai.model.BaseEntity;

public class CourseRootEntity extends BaseEntity {
		private static final long serialVersionUID = 1L;
		
		private CourseListEntity RESULT;
		
		public CourseListEntity getRESULT() {
			return RESULT;
		}

		public void setRESULT(CourseListEntity rESULT) {
			RESULT = rESULT;
		}
		
}
