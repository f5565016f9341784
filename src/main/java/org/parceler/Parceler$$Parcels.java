/*
 * Builds a fixed table that maps 50 model classes to small factory objects, and hands that table
 * out through the Parceler Repository interface. The constructor fills a HashMap once, keyed by
 * each model's Class, with one instance of a matching private nested factory. get returns that
 * same map. Each factory's buildParcelable takes a model instance and returns a new instance of
 * that model's $$Parcelable wrapper, built from the input. A caller turns a model into its wrapper
 * in two steps: look up a factory by the model's Class, then call buildParcelable on it. The
 * repository holds no state besides the map.
 */
package org.parceler;

import com.talrirex.uis.aboutus.api.AboutUsModel;
import com.talrirex.uis.aboutus.api.AboutUsModel$$Parcelable;
import com.talrirex.uis.academicCalendar.modal.AcademicCalendar;
import com.talrirex.uis.academicCalendar.modal.AcademicCalendar$$Parcelable;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent$$Parcelable;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderSection;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderSection$$Parcelable;
import com.talrirex.uis.attendance.Attendance;
import com.talrirex.uis.attendance.Attendance$$Parcelable;
import com.talrirex.uis.attendance.AttendanceMonth;
import com.talrirex.uis.attendance.AttendanceMonth$$Parcelable;
import com.talrirex.uis.circular.Acknowledgement;
import com.talrirex.uis.circular.Acknowledgement$$Parcelable;
import com.talrirex.uis.circular.Circular;
import com.talrirex.uis.circular.Circular$$Parcelable;
import com.talrirex.uis.circular.CustomOptions;
import com.talrirex.uis.circular.CustomOptions$$Parcelable;
import com.talrirex.uis.circular.SpotLightImages;
import com.talrirex.uis.circular.SpotLightImages$$Parcelable;
import com.talrirex.uis.classTest.models.ClassTestModel;
import com.talrirex.uis.classTest.models.ClassTestModel$$Parcelable;
import com.talrirex.uis.classTest.models.ClassTestSubjectModel;
import com.talrirex.uis.classTest.models.ClassTestSubjectModel$$Parcelable;
import com.talrirex.uis.examSchedule.modal.ExamDetails;
import com.talrirex.uis.examSchedule.modal.ExamDetails$$Parcelable;
import com.talrirex.uis.examSchedule.modal.ExamSchedule;
import com.talrirex.uis.examSchedule.modal.ExamSchedule$$Parcelable;
import com.talrirex.uis.feeDue.modal.FeeDue;
import com.talrirex.uis.feeDue.modal.FeeDue$$Parcelable;
import com.talrirex.uis.feeDue.modal.FeeDueSection;
import com.talrirex.uis.feeDue.modal.FeeDueSection$$Parcelable;
import com.talrirex.uis.feeDue.modal.FeeDueStudent;
import com.talrirex.uis.feeDue.modal.FeeDueStudent$$Parcelable;
import com.talrirex.uis.home.modal.HomeTileLabel;
import com.talrirex.uis.home.modal.HomeTileLabel$$Parcelable;
import com.talrirex.uis.home.modal.Module$$Parcelable;
import com.talrirex.uis.leaverequest.modal.LeaveRequest;
import com.talrirex.uis.leaverequest.modal.LeaveRequest$$Parcelable;
import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.messages.model.StudentTeacher$$Parcelable;
import com.talrirex.uis.modals.Country;
import com.talrirex.uis.modals.Country$$Parcelable;
import com.talrirex.uis.modals.District;
import com.talrirex.uis.modals.District$$Parcelable;
import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Division$$Parcelable;
import com.talrirex.uis.modals.Family;
import com.talrirex.uis.modals.Family$$Parcelable;
import com.talrirex.uis.modals.State;
import com.talrirex.uis.modals.State$$Parcelable;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.Student$$Parcelable;
import com.talrirex.uis.modals.Teacher;
import com.talrirex.uis.modals.Teacher$$Parcelable;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.modals.User$$Parcelable;
import com.talrirex.uis.notifications.Notification;
import com.talrirex.uis.notifications.Notification$$Parcelable;
import com.talrirex.uis.progressReport.models.AttendanceGraphModel;
import com.talrirex.uis.progressReport.models.AttendanceGraphModel$$Parcelable;
import com.talrirex.uis.progressReport.models.ExamModel;
import com.talrirex.uis.progressReport.models.ExamModel$$Parcelable;
import com.talrirex.uis.progressReport.models.GradeModel;
import com.talrirex.uis.progressReport.models.GradeModel$$Parcelable;
import com.talrirex.uis.progressReport.models.GradePatternModel;
import com.talrirex.uis.progressReport.models.GradePatternModel$$Parcelable;
import com.talrirex.uis.progressReport.models.GraphModel;
import com.talrirex.uis.progressReport.models.GraphModel$$Parcelable;
import com.talrirex.uis.progressReport.models.ProgressReportModel;
import com.talrirex.uis.progressReport.models.ProgressReportModel$$Parcelable;
import com.talrirex.uis.progressReport.models.ProgressReportSubjectModel;
import com.talrirex.uis.progressReport.models.ProgressReportSubjectModel$$Parcelable;
import com.talrirex.uis.progressReport.models.SubjectModel;
import com.talrirex.uis.progressReport.models.SubjectModel$$Parcelable;
import com.talrirex.uis.recognition.models.RecognitionImageModel;
import com.talrirex.uis.recognition.models.RecognitionImageModel$$Parcelable;
import com.talrirex.uis.recognition.models.RecognitionModel;
import com.talrirex.uis.recognition.models.RecognitionModel$$Parcelable;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.rpc.ResponseError$$Parcelable;
import com.talrirex.uis.school.modal.ClassModal;
import com.talrirex.uis.school.modal.ClassModal$$Parcelable;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.School$$Parcelable;
import com.talrirex.uis.school.modal.SchoolClass;
import com.talrirex.uis.school.modal.SchoolClass$$Parcelable;
import com.talrirex.uis.transportation.modals.Bus;
import com.talrirex.uis.transportation.modals.Bus$$Parcelable;
import com.talrirex.uis.transportation.modals.BusAssistant;
import com.talrirex.uis.transportation.modals.BusAssistant$$Parcelable;
import com.talrirex.uis.transportation.modals.BusDriver;
import com.talrirex.uis.transportation.modals.BusDriver$$Parcelable;
import com.talrirex.uis.transportation.modals.BusRoute;
import com.talrirex.uis.transportation.modals.BusRoute$$Parcelable;
import com.talrirex.uis.transportation.modals.BusService;
import com.talrirex.uis.transportation.modals.BusService$$Parcelable;
import com.talrirex.uis.transportation.modals.Stops;
import com.talrirex.uis.transportation.modals.Stops$$Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing Repository with the Parcels.ParcelableFactory type argument fixes the contract: the
 * single get method must return a map from Class to that factory type, and the map field below is
 * the only state kept.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {
    /**
     * Keys are Class objects, and Class.equals compares by identity. Only a lookup with exactly
     * User.class, Bus.class and so on finds an entry; any other class, including a subclass of a
     * model, gets null from the map. Both Class and ParcelableFactory are raw here, so the
     * compiler does not tie a key's type to its factory's type parameter. Putting the Bus factory
     * under Stops.class would still compile, so each pairing below is kept correct only by hand.
     */
    private final Map<Class, Parcels.ParcelableFactory> map = new HashMap<Class, Parcels.ParcelableFactory>();

    /**
     * Registers exactly one factory per model, 50 in all, in a single pass. Every key is distinct,
     * so no put overwrites an earlier one, and the order of the calls has no effect on the result.
     * The map is filled here and reached through a final field. Another thread that obtains this
     * object after construction therefore sees all 50 entries without extra locking, as long as
     * nothing writes to the map later.
     */
    public Parceler$$Parcels() {
        // Each value is a new factory instance owned by this repository. The factories carry no
        // fields, so one instance per model serves every later lookup and call.
        map.put(School.class, new School$$Parcelable$$0());
        map.put(Attendance.class, new Attendance$$Parcelable$$0());
        map.put(Division.class, new Division$$Parcelable$$0());
        // Worked trace: map.get(User.class) later yields this User$$Parcelable$$0, and calling
        // buildParcelable(u) on it returns new User$$Parcelable(u).
        map.put(User.class, new User$$Parcelable$$0());
        map.put(ExamModel.class, new ExamModel$$Parcelable$$0());
        map.put(Notification.class, new Notification$$Parcelable$$0());
        map.put(ExamSchedule.class, new ExamSchedule$$Parcelable$$0());
        map.put(Circular.class, new Circular$$Parcelable$$0());
        map.put(HomeTileLabel.class, new HomeTileLabel$$Parcelable$$0());
        map.put(AcademicCalenderSection.class, new AcademicCalenderSection$$Parcelable$$0());
        map.put(Country.class, new Country$$Parcelable$$0());
        map.put(BusDriver.class, new BusDriver$$Parcelable$$0());
        map.put(AboutUsModel.class, new AboutUsModel$$Parcelable$$0());
        map.put(Family.class, new Family$$Parcelable$$0());
        map.put(RecognitionImageModel.class, new RecognitionImageModel$$Parcelable$$0());
        map.put(FeeDue.class, new FeeDue$$Parcelable$$0());
        map.put(RecognitionModel.class, new RecognitionModel$$Parcelable$$0());
        map.put(SchoolClass.class, new SchoolClass$$Parcelable$$0());
        map.put(ClassTestModel.class, new ClassTestModel$$Parcelable$$0());
        map.put(District.class, new District$$Parcelable$$0());
        map.put(BusAssistant.class, new BusAssistant$$Parcelable$$0());
        map.put(AcademicCalendar.class, new AcademicCalendar$$Parcelable$$0());
        map.put(Student.class, new Student$$Parcelable$$0());
        map.put(SpotLightImages.class, new SpotLightImages$$Parcelable$$0());
        map.put(Acknowledgement.class, new Acknowledgement$$Parcelable$$0());
        map.put(Stops.class, new Stops$$Parcelable$$0());
        map.put(BusService.class, new BusService$$Parcelable$$0());
        // ResponseError is registered the same way as the data models. An error object can be
        // wrapped through this map exactly like a User or a Bus.
        map.put(ResponseError.class, new ResponseError$$Parcelable$$0());
        map.put(ProgressReportModel.class, new ProgressReportModel$$Parcelable$$0());
        map.put(ClassTestSubjectModel.class, new ClassTestSubjectModel$$Parcelable$$0());
        map.put(State.class, new State$$Parcelable$$0());
        map.put(Bus.class, new Bus$$Parcelable$$0());
        map.put(GradeModel.class, new GradeModel$$Parcelable$$0());
        map.put(AttendanceGraphModel.class, new AttendanceGraphModel$$Parcelable$$0());
        map.put(GraphModel.class, new GraphModel$$Parcelable$$0());
        map.put(SubjectModel.class, new SubjectModel$$Parcelable$$0());
        map.put(AttendanceMonth.class, new AttendanceMonth$$Parcelable$$0());
        map.put(ClassModal.class, new ClassModal$$Parcelable$$0());
        map.put(GradePatternModel.class, new GradePatternModel$$Parcelable$$0());
        map.put(FeeDueSection.class, new FeeDueSection$$Parcelable$$0());
        map.put(BusRoute.class, new BusRoute$$Parcelable$$0());
        map.put(AcademicCalenderEvent.class, new AcademicCalenderEvent$$Parcelable$$0());
        map.put(ProgressReportSubjectModel.class, new ProgressReportSubjectModel$$Parcelable$$0());
        map.put(Teacher.class, new Teacher$$Parcelable$$0());
        map.put(FeeDueStudent.class, new FeeDueStudent$$Parcelable$$0());
        map.put(ExamDetails.class, new ExamDetails$$Parcelable$$0());
        map.put(LeaveRequest.class, new LeaveRequest$$Parcelable$$0());
        map.put(StudentTeacher.class, new StudentTeacher$$Parcelable$$0());
        map.put(CustomOptions.class, new CustomOptions$$Parcelable$$0());
        // Module is written with its full package name because only its wrapper,
        // Module$$Parcelable, is imported. The key is therefore
        // com.talrirex.uis.home.modal.Module.class and matches no other class that happens to be
        // named Module.
        map.put(com.talrirex.uis.home.modal.Module.class, new Module$$Parcelable$$0());
    }

    /**
     * Returns the very map the constructor built, not a copy, on every call. Entries that a caller
     * adds or removes are seen by all later callers of get on this repository instance.
     */
    @Override
    public Map<Class, Parcels.ParcelableFactory> get() {
        // The result is never null, because the map is created with the field and filled before
        // any caller can reach get.
        return map;
    }

    /**
     * The $$0 suffix keeps this nested name distinct from the imported User$$Parcelable it
     * constructs. Without the suffix, the nested class would shadow that import and the new
     * expression below would refer to the factory itself. Being private, static and final, the
     * class can be instantiated only inside this file and holds no reference to the enclosing
     * repository.
     */
    private static final class User$$Parcelable$$0 implements Parcels.ParcelableFactory<User> {
        /**
         * The return type is narrowed to the concrete User$$Parcelable. Java allows this for an
         * overriding method as long as the wrapper is a subtype of the result type the interface
         * declares.
         */
        @Override
        public User$$Parcelable buildParcelable(User input) {
            // A fresh wrapper is built on each call with no caching. Wrapping the same User twice
            // gives two distinct User$$Parcelable objects.
            return new User$$Parcelable(input);
        }
    }

    /**
     * The nested factories are declared in descending name order, while the constructor registers
     * them in a different order. Neither order matters, because lookup goes only through the
     * HashMap.
     */
    private static final class Teacher$$Parcelable$$0 implements Parcels.ParcelableFactory<Teacher> {
        @Override
        public Teacher$$Parcelable buildParcelable(Teacher input) {
            // No check on the input happens here. A null Teacher is handed straight to the
            // Teacher$$Parcelable constructor, and that constructor's handling decides what
            // follows.
            return new Teacher$$Parcelable(input);
        }
    }

    /**
     * This factory can be reached only through the SubjectModel.class entry, because the class is
     * private and get is the sole way a factory leaves this repository.
     */
    private static final class SubjectModel$$Parcelable$$0 implements Parcels.ParcelableFactory<SubjectModel> {
        @Override
        public SubjectModel$$Parcelable buildParcelable(SubjectModel input) {
            return new SubjectModel$$Parcelable(input);
        }
    }

    private static final class StudentTeacher$$Parcelable$$0 implements Parcels.ParcelableFactory<StudentTeacher> {
        @Override
        public StudentTeacher$$Parcelable buildParcelable(StudentTeacher input) {
            return new StudentTeacher$$Parcelable(input);
        }
    }

    private static final class Student$$Parcelable$$0 implements Parcels.ParcelableFactory<Student> {
        @Override
        public Student$$Parcelable buildParcelable(Student input) {
            return new Student$$Parcelable(input);
        }
    }

    /**
     * Given a Stops value s, the chain is map.get(Stops.class), then this factory, then new
     * Stops$$Parcelable(s). Throughout this file, each wrapper's name is its model's name with
     * $$Parcelable appended.
     */
    private static final class Stops$$Parcelable$$0 implements Parcels.ParcelableFactory<Stops> {
        @Override
        public Stops$$Parcelable buildParcelable(Stops input) {
            return new Stops$$Parcelable(input);
        }
    }

    private static final class State$$Parcelable$$0 implements Parcels.ParcelableFactory<State> {
        @Override
        public State$$Parcelable buildParcelable(State input) {
            return new State$$Parcelable(input);
        }
    }

    private static final class SpotLightImages$$Parcelable$$0 implements Parcels.ParcelableFactory<SpotLightImages> {
        @Override
        public SpotLightImages$$Parcelable buildParcelable(SpotLightImages input) {
            return new SpotLightImages$$Parcelable(input);
        }
    }

    private static final class SchoolClass$$Parcelable$$0 implements Parcels.ParcelableFactory<SchoolClass> {
        @Override
        public SchoolClass$$Parcelable buildParcelable(SchoolClass input) {
            return new SchoolClass$$Parcelable(input);
        }
    }

    /**
     * School and SchoolClass are separate keys with separate factories. An object is matched to
     * one of them only by its own Class, never by any relation between the two types.
     */
    private static final class School$$Parcelable$$0 implements Parcels.ParcelableFactory<School> {
        @Override
        public School$$Parcelable buildParcelable(School input) {
            return new School$$Parcelable(input);
        }
    }

    private static final class ResponseError$$Parcelable$$0 implements Parcels.ParcelableFactory<ResponseError> {
        @Override
        public ResponseError$$Parcelable buildParcelable(ResponseError input) {
            return new ResponseError$$Parcelable(input);
        }
    }

    private static final class RecognitionModel$$Parcelable$$0 implements Parcels.ParcelableFactory<RecognitionModel> {
        @Override
        public RecognitionModel$$Parcelable buildParcelable(RecognitionModel input) {
            return new RecognitionModel$$Parcelable(input);
        }
    }

    private static final class RecognitionImageModel$$Parcelable$$0 implements Parcels.ParcelableFactory<RecognitionImageModel> {
        @Override
        public RecognitionImageModel$$Parcelable buildParcelable(RecognitionImageModel input) {
            return new RecognitionImageModel$$Parcelable(input);
        }
    }

    /**
     * ProgressReportSubjectModel and ProgressReportModel each map to their own wrapper. Wrapping a
     * report here does not route through the subject factory.
     */
    private static final class ProgressReportSubjectModel$$Parcelable$$0 implements Parcels.ParcelableFactory<ProgressReportSubjectModel> {
        @Override
        public ProgressReportSubjectModel$$Parcelable buildParcelable(ProgressReportSubjectModel input) {
            return new ProgressReportSubjectModel$$Parcelable(input);
        }
    }

    private static final class ProgressReportModel$$Parcelable$$0 implements Parcels.ParcelableFactory<ProgressReportModel> {
        @Override
        public ProgressReportModel$$Parcelable buildParcelable(ProgressReportModel input) {
            return new ProgressReportModel$$Parcelable(input);
        }
    }

    private static final class Notification$$Parcelable$$0 implements Parcels.ParcelableFactory<Notification> {
        @Override
        public Notification$$Parcelable buildParcelable(Notification input) {
            return new Notification$$Parcelable(input);
        }
    }

    /**
     * The type parameter and the input use the fully qualified Module for the same reason as its
     * registration in the constructor. The imported Module$$Parcelable needs no qualifier.
     */
    private static final class Module$$Parcelable$$0 implements Parcels.ParcelableFactory<com.talrirex.uis.home.modal.Module> {
        @Override
        public Module$$Parcelable buildParcelable(com.talrirex.uis.home.modal.Module input) {
            return new Module$$Parcelable(input);
        }
    }

    private static final class LeaveRequest$$Parcelable$$0 implements Parcels.ParcelableFactory<LeaveRequest> {
        @Override
        public LeaveRequest$$Parcelable buildParcelable(LeaveRequest input) {
            return new LeaveRequest$$Parcelable(input);
        }
    }

    private static final class HomeTileLabel$$Parcelable$$0 implements Parcels.ParcelableFactory<HomeTileLabel> {
        @Override
        public HomeTileLabel$$Parcelable buildParcelable(HomeTileLabel input) {
            return new HomeTileLabel$$Parcelable(input);
        }
    }

    private static final class GraphModel$$Parcelable$$0 implements Parcels.ParcelableFactory<GraphModel> {
        @Override
        public GraphModel$$Parcelable buildParcelable(GraphModel input) {
            return new GraphModel$$Parcelable(input);
        }
    }

    private static final class GradePatternModel$$Parcelable$$0 implements Parcels.ParcelableFactory<GradePatternModel> {
        @Override
        public GradePatternModel$$Parcelable buildParcelable(GradePatternModel input) {
            return new GradePatternModel$$Parcelable(input);
        }
    }

    private static final class GradeModel$$Parcelable$$0 implements Parcels.ParcelableFactory<GradeModel> {
        @Override
        public GradeModel$$Parcelable buildParcelable(GradeModel input) {
            return new GradeModel$$Parcelable(input);
        }
    }

    private static final class FeeDueStudent$$Parcelable$$0 implements Parcels.ParcelableFactory<FeeDueStudent> {
        @Override
        public FeeDueStudent$$Parcelable buildParcelable(FeeDueStudent input) {
            return new FeeDueStudent$$Parcelable(input);
        }
    }

    private static final class FeeDueSection$$Parcelable$$0 implements Parcels.ParcelableFactory<FeeDueSection> {
        @Override
        public FeeDueSection$$Parcelable buildParcelable(FeeDueSection input) {
            return new FeeDueSection$$Parcelable(input);
        }
    }

    private static final class FeeDue$$Parcelable$$0 implements Parcels.ParcelableFactory<FeeDue> {
        @Override
        public FeeDue$$Parcelable buildParcelable(FeeDue input) {
            return new FeeDue$$Parcelable(input);
        }
    }

    /**
     * Like every factory here, it holds no mutable state. Concurrent calls to buildParcelable from
     * several threads do not interfere inside the factory itself.
     */
    private static final class Family$$Parcelable$$0 implements Parcels.ParcelableFactory<Family> {
        @Override
        public Family$$Parcelable buildParcelable(Family input) {
            return new Family$$Parcelable(input);
        }
    }

    /**
     * ExamSchedule, ExamDetails and ExamModel are three distinct keys. Each is wrapped by its own
     * factory even though their names overlap.
     */
    private static final class ExamSchedule$$Parcelable$$0 implements Parcels.ParcelableFactory<ExamSchedule> {
        @Override
        public ExamSchedule$$Parcelable buildParcelable(ExamSchedule input) {
            return new ExamSchedule$$Parcelable(input);
        }
    }

    private static final class ExamModel$$Parcelable$$0 implements Parcels.ParcelableFactory<ExamModel> {
        @Override
        public ExamModel$$Parcelable buildParcelable(ExamModel input) {
            return new ExamModel$$Parcelable(input);
        }
    }

    private static final class ExamDetails$$Parcelable$$0 implements Parcels.ParcelableFactory<ExamDetails> {
        @Override
        public ExamDetails$$Parcelable buildParcelable(ExamDetails input) {
            return new ExamDetails$$Parcelable(input);
        }
    }

    private static final class Division$$Parcelable$$0 implements Parcels.ParcelableFactory<Division> {
        @Override
        public Division$$Parcelable buildParcelable(Division input) {
            return new Division$$Parcelable(input);
        }
    }

    private static final class District$$Parcelable$$0 implements Parcels.ParcelableFactory<District> {
        @Override
        public District$$Parcelable buildParcelable(District input) {
            return new District$$Parcelable(input);
        }
    }

    private static final class CustomOptions$$Parcelable$$0 implements Parcels.ParcelableFactory<CustomOptions> {
        @Override
        public CustomOptions$$Parcelable buildParcelable(CustomOptions input) {
            return new CustomOptions$$Parcelable(input);
        }
    }

    private static final class Country$$Parcelable$$0 implements Parcels.ParcelableFactory<Country> {
        @Override
        public Country$$Parcelable buildParcelable(Country input) {
            return new Country$$Parcelable(input);
        }
    }

    private static final class ClassTestSubjectModel$$Parcelable$$0 implements Parcels.ParcelableFactory<ClassTestSubjectModel> {
        @Override
        public ClassTestSubjectModel$$Parcelable buildParcelable(ClassTestSubjectModel input) {
            return new ClassTestSubjectModel$$Parcelable(input);
        }
    }

    private static final class ClassTestModel$$Parcelable$$0 implements Parcels.ParcelableFactory<ClassTestModel> {
        @Override
        public ClassTestModel$$Parcelable buildParcelable(ClassTestModel input) {
            return new ClassTestModel$$Parcelable(input);
        }
    }

    private static final class ClassModal$$Parcelable$$0 implements Parcels.ParcelableFactory<ClassModal> {
        @Override
        public ClassModal$$Parcelable buildParcelable(ClassModal input) {
            return new ClassModal$$Parcelable(input);
        }
    }

    /**
     * Given a Circular c, map.get(Circular.class).buildParcelable(c) returns new
     * Circular$$Parcelable(c). The other circular types, Acknowledgement, CustomOptions and
     * SpotLightImages, use their own entries.
     */
    private static final class Circular$$Parcelable$$0 implements Parcels.ParcelableFactory<Circular> {
        @Override
        public Circular$$Parcelable buildParcelable(Circular input) {
            return new Circular$$Parcelable(input);
        }
    }

    private static final class BusService$$Parcelable$$0 implements Parcels.ParcelableFactory<BusService> {
        @Override
        public BusService$$Parcelable buildParcelable(BusService input) {
            return new BusService$$Parcelable(input);
        }
    }

    private static final class BusRoute$$Parcelable$$0 implements Parcels.ParcelableFactory<BusRoute> {
        @Override
        public BusRoute$$Parcelable buildParcelable(BusRoute input) {
            return new BusRoute$$Parcelable(input);
        }
    }

    private static final class BusDriver$$Parcelable$$0 implements Parcels.ParcelableFactory<BusDriver> {
        @Override
        public BusDriver$$Parcelable buildParcelable(BusDriver input) {
            return new BusDriver$$Parcelable(input);
        }
    }

    private static final class BusAssistant$$Parcelable$$0 implements Parcels.ParcelableFactory<BusAssistant> {
        @Override
        public BusAssistant$$Parcelable buildParcelable(BusAssistant input) {
            return new BusAssistant$$Parcelable(input);
        }
    }

    /**
     * Bus, BusDriver, BusAssistant, BusRoute and BusService each have their own key and factory. A
     * lookup by Bus.class returns only this one.
     */
    private static final class Bus$$Parcelable$$0 implements Parcels.ParcelableFactory<Bus> {
        @Override
        public Bus$$Parcelable buildParcelable(Bus input) {
            return new Bus$$Parcelable(input);
        }
    }

    private static final class AttendanceMonth$$Parcelable$$0 implements Parcels.ParcelableFactory<AttendanceMonth> {
        @Override
        public AttendanceMonth$$Parcelable buildParcelable(AttendanceMonth input) {
            return new AttendanceMonth$$Parcelable(input);
        }
    }

    private static final class AttendanceGraphModel$$Parcelable$$0 implements Parcels.ParcelableFactory<AttendanceGraphModel> {
        @Override
        public AttendanceGraphModel$$Parcelable buildParcelable(AttendanceGraphModel input) {
            return new AttendanceGraphModel$$Parcelable(input);
        }
    }

    private static final class Attendance$$Parcelable$$0 implements Parcels.ParcelableFactory<Attendance> {
        @Override
        public Attendance$$Parcelable buildParcelable(Attendance input) {
            return new Attendance$$Parcelable(input);
        }
    }

    private static final class Acknowledgement$$Parcelable$$0 implements Parcels.ParcelableFactory<Acknowledgement> {
        @Override
        public Acknowledgement$$Parcelable buildParcelable(Acknowledgement input) {
            return new Acknowledgement$$Parcelable(input);
        }
    }

    private static final class AcademicCalenderSection$$Parcelable$$0 implements Parcels.ParcelableFactory<AcademicCalenderSection> {
        @Override
        public AcademicCalenderSection$$Parcelable buildParcelable(AcademicCalenderSection input) {
            return new AcademicCalenderSection$$Parcelable(input);
        }
    }

    /**
     * AcademicCalenderEvent, AcademicCalenderSection and AcademicCalendar are matched by their
     * exact names as spelled in their imports. A lookup must use those Class objects as they
     * stand.
     */
    private static final class AcademicCalenderEvent$$Parcelable$$0 implements Parcels.ParcelableFactory<AcademicCalenderEvent> {
        @Override
        public AcademicCalenderEvent$$Parcelable buildParcelable(AcademicCalenderEvent input) {
            return new AcademicCalenderEvent$$Parcelable(input);
        }
    }

    private static final class AcademicCalendar$$Parcelable$$0 implements Parcels.ParcelableFactory<AcademicCalendar> {
        @Override
        public AcademicCalendar$$Parcelable buildParcelable(AcademicCalendar input) {
            return new AcademicCalendar$$Parcelable(input);
        }
    }

    /**
     * A new model needs the same pieces as this one: imports of the model and its wrapper, a
     * nested factory shaped like this class, and a matching put in the constructor. A factory
     * without its put is never reached, and a put without its factory does not compile.
     */
    private static final class AboutUsModel$$Parcelable$$0 implements Parcels.ParcelableFactory<AboutUsModel> {
        @Override
        public AboutUsModel$$Parcelable buildParcelable(AboutUsModel input) {
            return new AboutUsModel$$Parcelable(input);
        }
    }

}
