/*
 * Wraps an ExamSchedule so Android can flatten it into a Parcel and rebuild it. writeToParcel
 * writes every field in a fixed order, and the Parcel constructor reads them back in exactly that
 * order. Each starts with a presence marker, then walks the schedule and its nested School,
 * Student, SchoolClass, Division, ExamDetails and SpotLightImages through matching private write
 * and read helpers. Nullable objects and boxed ids are preceded by an int marker, -1 for null and
 * 1 for present; lists are preceded by their size, or -1 for a null list. A Parcel carries no
 * field names, so any change to a write helper needs the same change, at the same position, in its
 * read counterpart.
 */
package com.talrirex.uis.examSchedule.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.circular.SpotLightImages;
import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ExamSchedule$$Parcelable implements Parcelable, ParcelWrapper<ExamSchedule> {

	/**
	 * The wrapped schedule. It may be null, which is written as a lone -1 marker and read back as
	 * null.
	 */
	private ExamSchedule examSchedule;

	public ExamSchedule$$Parcelable(ExamSchedule schedule) {
		examSchedule = schedule;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (examSchedule == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_cmm_uis_examSchedule_modal_ExamSchedule(examSchedule, parcel, flags);
		}
	}

	/**
	 * Writes fields in the exact order readcom_cmm_uis_examSchedule_modal_ExamSchedule reads them:
	 * fromDate, details, school, student, toDate, name, description, className, id, then assets.
	 */
	private void writecom_cmm_uis_examSchedule_modal_ExamSchedule(ExamSchedule schedule, Parcel parcel, int flags) {
		// writeSerializable copes with a null Date itself, so dates need no presence marker of
		// their own.
		parcel.writeSerializable(schedule.getFromDate());
		if (schedule.getExamDetailsList() == null) {
			parcel.writeInt(-1);
		} else {
			// The size goes first so the reader knows how many element slots follow. A list of
			// three holds 3, then three entries, each either -1 for a null element or 1 followed
			// by its body.
			parcel.writeInt(schedule.getExamDetailsList().size());
			for (ExamDetails details : schedule.getExamDetailsList()) {
				if (details == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writecom_cmm_uis_examSchedule_modal_ExamDetails(details, parcel, flags);
				}
			}
		}
		if (schedule.getSchool() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_cmm_uis_school_modal_School(schedule.getSchool(), parcel, flags);
		}
		if (schedule.getStudent() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_cmm_uis_modals_Student(schedule.getStudent(), parcel, flags);
		}
		parcel.writeSerializable(schedule.getToDate());
		parcel.writeString(schedule.getName());
		parcel.writeString(schedule.getDescription());
		parcel.writeString(schedule.getClassName());
		// A boxed Long id gets a marker so that null survives the trip. An id of 42 is written as
		// 1 then 42; a null id is just -1.
		if (schedule.getId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(schedule.getId());
		}
		if (schedule.getArticleAssets() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(schedule.getArticleAssets().size());
			for (SpotLightImages images : schedule.getArticleAssets()) {
				if (images == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writecom_cmm_uis_circular_SpotLightImages(images, parcel, flags);
				}
			}
		}
	}

	private void writecom_cmm_uis_examSchedule_modal_ExamDetails(ExamDetails details, Parcel parcel, int flags) {
		// ExamDetails values are read by field name through InjectionUtil rather than getters. id
		// and subjectId are primitive longs, so they are written without a null marker.
		parcel.writeSerializable(InjectionUtil.getField(Date.class, ExamDetails.class, details, "date"));
		parcel.writeString(InjectionUtil.getField(String.class, ExamDetails.class, details, "subject"));
		parcel.writeLong(InjectionUtil.getField(long.class, ExamDetails.class, details, "id"));
		parcel.writeLong(InjectionUtil.getField(long.class, ExamDetails.class, details, "subjectId"));
	}

	/**
	 * School has no nullable members here: ints and doubles are written directly, so this must
	 * stay in step, field for field, with readcom_cmm_uis_school_modal_School.
	 */
	private void writecom_cmm_uis_school_modal_School(School school, Parcel parcel, int flags) {
		parcel.writeString(school.getImage());
		parcel.writeString(school.getAddress());
		parcel.writeString(school.getCode());
		parcel.writeDouble(school.getLatitude());
		parcel.writeString(school.getName());
		parcel.writeString(school.getAcademicYearId());
		parcel.writeInt(school.getId());
		parcel.writeString(school.getShortName());
		parcel.writeString(school.getCurrencyCode());
		// The boolean becomes 1 or 0, and the reader treats only 1 as true.
		parcel.writeInt(school.isSelected() ? 1 : 0);
		parcel.writeInt(school.getCountryId());
		parcel.writeDouble(school.getLongitude());
	}

	/**
	 * Each nested SchoolClass, Division and School is written behind a presence marker through its
	 * own helper. The School helper is the same one used for the schedule's own school.
	 */
	private void writecom_cmm_uis_modals_Student(Student student, Parcel parcel, int flags) {
		parcel.writeSerializable(student.getBirthday());
		parcel.writeString(student.getGender());
		parcel.writeString(student.getDisplayMobileNo());
		parcel.writeString(student.getMobileNo());
		parcel.writeString(student.getLastNname());
		if (student.getStudentId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(student.getStudentId());
		}
		if (student.getSchoolClass() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_cmm_uis_school_modal_SchoolClass(student.getSchoolClass(), parcel, flags);
		}
		if (student.getDivision() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_cmm_uis_modals_Division(student.getDivision(), parcel, flags);
		}
		parcel.writeString(student.getEmailAddress());
		if (student.getSchool() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_cmm_uis_school_modal_School(student.getSchool(), parcel, flags);
		}
		parcel.writeString(student.getAdmissionNo());
		parcel.writeString(student.getImageUrl());
		parcel.writeString(student.getName());
		if (student.getId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(student.getId());
		}
		parcel.writeString(student.getFirstNname());
	}

	private void writecom_cmm_uis_school_modal_SchoolClass(SchoolClass schoolClass, Parcel parcel, int flags) {
		if (schoolClass.getId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(schoolClass.getId());
		}
		parcel.writeString(schoolClass.getTitle());
	}

	private void writecom_cmm_uis_modals_Division(Division division, Parcel parcel, int flags) {
		if (division.getId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(division.getId());
		}
		parcel.writeString(division.getTitle());
	}

	private void writecom_cmm_uis_circular_SpotLightImages(SpotLightImages images, Parcel parcel, int flags) {
		parcel.writeString(images.getAttachmentFileId());
		SpotLightImages.ArticleAssetTypes type = images.getType();
		// The enum is stored by constant name, or null when absent. The reader turns the name back
		// with valueOf, which throws for a name it does not know.
		parcel.writeString(type == null ? null : type.name());
		parcel.writeString(images.getAttachmentFileUrl());
	}

	/**
	 * Android finds this static CREATOR field to rebuild the wrapper from a Parcel.
	 */
	public static final Creator$$13 CREATOR = new Creator$$13();

	public static final class Creator$$13 implements Creator<ExamSchedule$$Parcelable> {

		@Override
		public ExamSchedule$$Parcelable createFromParcel(Parcel parcel) {
			return new ExamSchedule$$Parcelable(parcel);
		}

		@Override
		public ExamSchedule$$Parcelable[] newArray(int size) {
			return new ExamSchedule$$Parcelable[size];
		}
	}

	/**
	 * Reads the marker written by writeToParcel, where -1 means the schedule itself was null.
	 */
	public ExamSchedule$$Parcelable(Parcel parcel) {
		examSchedule = parcel.readInt() == -1
				? null : readcom_cmm_uis_examSchedule_modal_ExamSchedule(parcel);
	}

	private ExamSchedule readcom_cmm_uis_examSchedule_modal_ExamSchedule(Parcel parcel) {
		ExamSchedule schedule = new ExamSchedule();
		schedule.setFromDate((Date) parcel.readSerializable());
		// A negative count stands for a null list, which keeps a null list distinct from an empty
		// one.
		int detailsCount = parcel.readInt();
		ArrayList<ExamDetails> detailsList;
		if (detailsCount < 0) {
			detailsList = null;
		} else {
			detailsList = new ArrayList<ExamDetails>();
			for (int index = 0; index < detailsCount; index++) {
				detailsList.add(parcel.readInt() == -1
						? null : readcom_cmm_uis_examSchedule_modal_ExamDetails(parcel));
			}
		}
		schedule.setExamDetailsList(detailsList);
		schedule.setSchool(parcel.readInt() == -1
				? null : readcom_cmm_uis_school_modal_School(parcel));
		schedule.setStudent(parcel.readInt() == -1
				? null : readcom_cmm_uis_modals_Student(parcel));
		schedule.setToDate((Date) parcel.readSerializable());
		schedule.setName(parcel.readString());
		schedule.setDescription(parcel.readString());
		schedule.setClassName(parcel.readString());
		// The marker readInt runs before readLong, so the long is consumed only when the marker
		// says a value is present. The check is < 0 rather than == -1, but both accept the -1 and
		// 1 markers the writer emits.
		schedule.setId(parcel.readInt() < 0 ? null : parcel.readLong());
		int assetsCount = parcel.readInt();
		ArrayList<SpotLightImages> assetsList;
		if (assetsCount < 0) {
			assetsList = null;
		} else {
			assetsList = new ArrayList<SpotLightImages>();
			for (int index = 0; index < assetsCount; index++) {
				assetsList.add(parcel.readInt() == -1
						? null : readcom_cmm_uis_circular_SpotLightImages(parcel));
			}
		}
		schedule.setArticleAssets(assetsList);
		return schedule;
	}

	private ExamDetails readcom_cmm_uis_examSchedule_modal_ExamDetails(Parcel parcel) {
		ExamDetails details = new ExamDetails();
		// Fields are set by name through InjectionUtil, so renaming a field in ExamDetails breaks
		// this only at run time.
		InjectionUtil.setField(ExamDetails.class, details, "date", (Date) parcel.readSerializable());
		InjectionUtil.setField(ExamDetails.class, details, "subject", parcel.readString());
		InjectionUtil.setField(ExamDetails.class, details, "id", parcel.readLong());
		InjectionUtil.setField(ExamDetails.class, details, "subjectId", parcel.readLong());
		return details;
	}

	private School readcom_cmm_uis_school_modal_School(Parcel parcel) {
		School school = new School();
		school.setImage(parcel.readString());
		school.setAddress(parcel.readString());
		school.setCode(parcel.readString());
		school.setLatitude(parcel.readDouble());
		school.setName(parcel.readString());
		school.setAcademicYearId(parcel.readString());
		school.setId(parcel.readInt());
		school.setShortName(parcel.readString());
		school.setCurrencyCode(parcel.readString());
		school.setSelected(parcel.readInt() == 1);
		school.setCountryId(parcel.readInt());
		school.setLongitude(parcel.readDouble());
		return school;
	}

	private Student readcom_cmm_uis_modals_Student(Parcel parcel) {
		Student student = new Student();
		student.setBirthday((Date) parcel.readSerializable());
		student.setGender(parcel.readString());
		student.setDisplayMobileNo(parcel.readString());
		student.setMobileNo(parcel.readString());
		student.setLastNname(parcel.readString());
		// Each nested read mirrors writecom_cmm_uis_modals_Student step for step. Skipping a
		// marker here would shift every later read.
		student.setStudentId(parcel.readInt() < 0 ? null : parcel.readLong());
		student.setSchoolClass(parcel.readInt() == -1
				? null : readcom_cmm_uis_school_modal_SchoolClass(parcel));
		student.setDivision(parcel.readInt() == -1
				? null : readcom_cmm_uis_modals_Division(parcel));
		student.setEmailAddress(parcel.readString());
		student.setSchool(parcel.readInt() == -1
				? null : readcom_cmm_uis_school_modal_School(parcel));
		student.setAdmissionNo(parcel.readString());
		student.setImageUrl(parcel.readString());
		student.setName(parcel.readString());
		student.setId(parcel.readInt() < 0 ? null : parcel.readLong());
		student.setFirstNname(parcel.readString());
		return student;
	}

	private SchoolClass readcom_cmm_uis_school_modal_SchoolClass(Parcel parcel) {
		SchoolClass schoolClass = new SchoolClass();
		schoolClass.setId(parcel.readInt() < 0 ? null : parcel.readLong());
		schoolClass.setTitle(parcel.readString());
		return schoolClass;
	}

	private Division readcom_cmm_uis_modals_Division(Parcel parcel) {
		Division division = new Division();
		division.setId(parcel.readInt() < 0 ? null : parcel.readLong());
		division.setTitle(parcel.readString());
		return division;
	}

	private SpotLightImages readcom_cmm_uis_circular_SpotLightImages(Parcel parcel) {
		SpotLightImages images = new SpotLightImages();
		images.setAttachmentFileId(parcel.readString());
		String typeName = parcel.readString();
		// If typeName is not a constant of ArticleAssetTypes, valueOf throws and reading stops.
		images.setType(typeName == null ? null : SpotLightImages.ArticleAssetTypes.valueOf(typeName));
		images.setAttachmentFileUrl(parcel.readString());
		return images;
	}

	@Override
	public ExamSchedule getParcel() {
		return examSchedule;
	}
}
